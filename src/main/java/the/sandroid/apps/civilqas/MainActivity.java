/*
 * Shows the home layout, and its StartClick handler starts the topic screen, SelectTopics.
 */
package the.sandroid.apps.civilqas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: its one button opens the topic screen.
 */
public class MainActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Tests call this with a null view; the home layout's button reaches it too, as StartTest's
     * click shows.
     */
    public void StartClick(View view)
    {
        Intent myIntent = new Intent(MainActivity.this, SelectTopics.class);
        startActivity(myIntent);
    }
}
