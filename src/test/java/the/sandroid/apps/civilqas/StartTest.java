/*
 * One Robolectric test that starts the app as a launcher would. The manifest's application must be
 * ActiveAndroidIntialization, ConstDeclarations.myFirebaseRef must already be set and the
 * favourites table must start empty. The MAIN/LAUNCHER intent must resolve to MainActivity, whose
 * first button opens SelectTopics with its two hinted fields and a visible Go button.
 */
package the.sandroid.apps.civilqas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void appStartsThroughItsManifestAndHomeLeadsToTopics()
    {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ActiveAndroidIntialization);
        assertNotNull(ConstDeclarations.myFirebaseRef);
        assertTrue(FavouriteListDb.getAll().isEmpty());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        assertEquals(MainActivity.class.getName(),
                application.getPackageManager().resolveActivity(launch, 0).activityInfo.name);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The first Button in drawing order is taken as the start button; performClick returns
        // true only when a click listener ran.
        Button start = Screens.find(home.getWindow().getDecorView(), Button.class).get(0);
        assertTrue(start.performClick());

        SelectTopics topics = Screens.next(home, SelectTopics.class);
        assertEquals("Select Unit", ((android.widget.EditText) topics.findViewById(R.id.editUnitText)).getHint().toString());
        assertEquals("Select Chapter", ((android.widget.EditText) topics.findViewById(R.id.editChapterText)).getHint().toString());
        boolean go = false;
        for (Button button : Screens.find(topics.getWindow().getDecorView(), Button.class))
        {
            // Any visible button labelled Go passes, and a hidden one does not count.
            go |= button.getText().toString().equals("Go") && button.isShown();
        }
        assertTrue(go);
    }
}
