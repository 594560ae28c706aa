/*
 * Activity screen where the user picks a unit and then a chapter before opening the chapter view,
 * or opens the favourites list instead. UtilityFunctions attaches the pickers to the unit and
 * chapter fields and stores each choice in the shared ConstDeclarations.generalDbClass. GoClick
 * reads those same values to decide whether it may start DisplayChapter. The back key finishes
 * this screen and brings MainActivity to the front.
 */
package the.sandroid.apps.civilqas;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class SelectTopics extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topics);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The chapter row stays hidden until a unit is chosen; the unit picker makes it visible
        // after a selection.
        TableRow tableRow = (TableRow)findViewById(R.id.tableRowChapter);
        tableRow.setVisibility(View.GONE);

        //fill ed texts
        UtilityFunctions utilityFunctions = new UtilityFunctions(this);
        // These calls must come after setContentView, because they look up the ad view and the
        // unit and chapter fields by id.
        utilityFunctions.CreateAddRequest();
        utilityFunctions.pickUnit();
        utilityFunctions.pickChpater();

        // detach the fab from its anchor and hide it
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        p.setAnchorId(View.NO_ID);
        fab.setLayoutParams(p);
        fab.setVisibility(View.GONE);
    }

    /**
     * The intent carries no extras, so the chosen unit and chapter reach DisplayChapter only
     * through generalDbClass.
     */
    public void GoClick(View view)
    {
        if(CheckIfAllOptionsSelected())
        {
            Intent myIntent = new Intent(SelectTopics.this, DisplayChapter.class);
            startActivity(myIntent);
        }
    }

    public boolean CheckIfAllOptionsSelected()
    {
        boolean returnValue = false;
        // Unit is checked before chapter, so with neither chosen only "Select Unit" is shown.
        if(ConstDeclarations.generalDbClass.getUnitName() == null)
        {
            Toast.makeText(this, "Select Unit", Toast.LENGTH_LONG).show();
        }
        else if(ConstDeclarations.generalDbClass.getChapterName() == null)
        {
            Toast.makeText(this, "Select Chapter", Toast.LENGTH_LONG).show();
        }
        else
        {
            returnValue = true;
        }
        return returnValue;
    }

    public void FavouriteClick(View view)
    {
        TextView textView = (TextView)findViewById(R.id.textViewFav);
        // The label turns dark gray as press feedback. It is set back to blue only when the list
        // is empty, and stays gray if DisplayFavourite opens.
        textView.setTextColor(Color.DKGRAY);

        // Loads every favourite row just to test whether any exists.
        List<FavouriteListDb> favouriteListDbList = FavouriteListDb.getAll();
        if(favouriteListDbList.size() > 0)
        {
            Intent myIntent = new Intent(SelectTopics.this, DisplayFavourite.class);
            startActivity(myIntent);
        }
        else
        {
            textView.setTextColor(Color.parseColor("#4f7fd7"));
            Toast.makeText(this, "Favourite list is empty", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
        Intent myIntent = new Intent(SelectTopics.this, MainActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing MainActivity in the task.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
    }

}
