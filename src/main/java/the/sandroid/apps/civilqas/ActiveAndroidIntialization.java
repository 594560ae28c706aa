/*
 * Application subclass that, on start-up, initializes ActiveAndroid, gives Firebase the Android
 * context, then builds the shared Firebase reference stored in ConstDeclarations.myFirebaseRef.
 */
package the.sandroid.apps.civilqas;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;
import com.firebase.client.Firebase;

public class ActiveAndroidIntialization extends Application
{

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Initialize ActiveAndroid
        ActiveAndroid.initialize(this);

        // Initialize Firebase
        Firebase.setAndroidContext(this);
        ConstDeclarations.myFirebaseRef = new Firebase(ConstDeclarations.FIRE_BASE_URL);
    }
}
