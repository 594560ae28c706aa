/*
 * Shows the user's saved favourite questions one at a time, stepping through the list read from
 * FavouriteListDb with a 1-based position. Each display reads the unit, chapter and question
 * number from the entry at position, decrypts the matching question asset through a new
 * FileDecryptor and loads the resulting file URL into the WebView. The navigation handlers delete
 * the decrypted file before they move, so the order is always delete, change position, then
 * display. The answer button decrypts the answer asset into a dialog. The floating button deletes
 * the current entry, reloads the list and lets Refresh choose what to show next.
 */
package the.sandroid.apps.civilqas;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Vector;

public class DisplayFavourite extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    int intyear;
    /**
     * Supplies the asset names for question and answer files and the labels for the drawer
     * entries.
     */
    Repository repository = new Repository();

    /**
     * Question number stored in the current entry, which is not its list position; used for asset
     * names and the answer dialog title, and set by displayQuestion.
     */
    int questionNum = 1;
    Menu menu;
    String year = "";
    /**
     * Entry count as last read by onCreate or displayQuestion, and -1 before that. After a removal
     * it keeps the old count until the next displayQuestion, and Refresh relies on this.
     */
    int maxNumberQuestion = -1;
    int mode = 0;

    /**
     * Counts displays for ad requests. Displays 1 to 5 each request a banner and raise it to 5,
     * and the sixth requests an interstitial and resets it to 1. After that every fifth display
     * gets the interstitial.
     */
    int interstatialAddDisplayCount = 0 ;
    /**
     * Label of the next button, either ">>" or "End". The navigation handlers set it and
     * displayQuestion applies it.
     */
    String nextButtonVal = ">>";

    Button studybuttonA, studybuttonB, studybuttonC, studybuttonD;
    TextView textViewNoOption;

    /**
     * Replaced on every displayQuestion, so deleteFile must be called on it before the next
     * display or the earlier decrypted file is no longer reachable through it.
     */
    FileDecryptor decryptObj = null;
    int unitNumber = -1;
    int chapterNumber = -1;
    List<FavouriteListDb> listFavDbList = null;
    /**
     * 1-based index of the entry on screen; GetPositionMinusOne turns it into a list index.
     */
    int position = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_chapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must run before the reads below, which take entry position - 1, that is index 0 on first
        // start. With no favourites it has already left for the topic screen, so nothing below runs.
        GetFavDbValuesAndFillInList();
        if(listFavDbList.size() <= 0)
        {
            return;
        }

        // Reads the first entry for the log line below; displayQuestion reads the same fields
        // again.
        unitNumber = listFavDbList.get(GetPositionMinusOne()).getUnitValue();
        chapterNumber = listFavDbList.get(GetPositionMinusOne()).getChapterValue();
        maxNumberQuestion = listFavDbList.size();

        Log.d("civil_log", "Unit = " + Integer.toString(unitNumber)+
                ", Chapter = " + Integer.toString(chapterNumber) +
                "Max Question = " + Integer.toString(maxNumberQuestion));

        Button answers = (Button) findViewById(R.id.Answer);
        // MULTIPLY tints the existing background drawable with this colour instead of replacing
        // it.
        int colorval = 0xFFa9f5a9;
        answers.setTextSize(16);
        answers.getBackground().setColorFilter(colorval, PorterDuff.Mode.MULTIPLY);

        Button prevButton = (Button) findViewById(R.id.previousButton);
        int precolorval = 0xfffa8258;
        prevButton.setTextSize(16);
        prevButton.getBackground().setColorFilter(precolorval, PorterDuff.Mode.MULTIPLY);

        Button nextButton = (Button) findViewById(R.id.nextButton);
        int nextcolorval = 0xfffa8258;
        nextButton.setTextSize(16);
        nextButton.getBackground().setColorFilter(nextcolorval, PorterDuff.Mode.MULTIPLY);
        nextButton.setText(nextButtonVal);

        Button homeButton = (Button) findViewById(R.id.homeButton);
        int homecolorval = 0xff8b4513;
        homeButton.setTextSize(16);
        homeButton.getBackground().setColorFilter(homecolorval, PorterDuff.Mode.MULTIPLY);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        // Clearing the anchor detaches the button from any view the layout anchored it to.
        p.setAnchorId(View.NO_ID);
        fab.setLayoutParams(p);
        fab.setImageResource(R.drawable.remove);
        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Snackbar.make(view, "Removed From Favourite List", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // Deletes the database row of the entry on screen and then reloads the list, so
                // list indexes match the database again; maxNumberQuestion still holds the old
                // count for Refresh.
                FavouriteListDb.remove(listFavDbList.get(GetPositionMinusOne()));
                GetFavDbValuesAndFillInList();
                Refresh();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        menu = navigationView.getMenu();

        // Builds one drawer item per entry, with ids that match 1-based positions.
        setNavigationMenuItem();

        displayQuestion(year, questionNum);
    }

    /**
     * Replaces listFavDbList with a fresh read of every saved row. On an empty result it shows a
     * toast and leaves for the topic screen, but it still returns, so each caller has to check the
     * size itself.
     */
    private void GetFavDbValuesAndFillInList()
    {
        if(listFavDbList != null)
            listFavDbList.clear();

        listFavDbList = FavouriteListDb.getAll();
        if(listFavDbList.size() <= 0)
        {
            Toast.makeText(this, "Removed all entries from list", Toast.LENGTH_LONG).show();
            GoToHomeScreen();
        }
    }

    /**
     * Chooses where to go after a removal: while position is below maxNumberQuestion the entry that
     * followed has moved into position and shows there, otherwise back, with the same End and >>
     * labelling as the Next and Previous buttons.
     */
    private void Refresh()
    {
        if(position < maxNumberQuestion)
        {
            // The removed entry's decrypted question file is deleted before the entry that moved
            // up is decrypted. Example: with 4 entries at position 2, the old third entry now sits
            // at index 1 and shows as 2 of 3.
            decryptObj.deleteFile();
            if(position > 0  && position <= maxNumberQuestion)
            {
                displayQuestion(year, position);
            }
            else if(position >= maxNumberQuestion)
            {
                nextButtonVal = "End";
                position = position - 1;
                displayQuestion(year, position);
            }
        }
        else //position  = maxNumberQuestion
        {
            decryptObj.deleteFile();
            // The last entry was removed, so step back one. Example: with 4 entries at position 4,
            // the new last entry shows as 3 of 3.
            position = position - 1;
            nextButtonVal = ">>";

            if (position > 0 && position <= maxNumberQuestion) {
                displayQuestion(year, position);
            } else if (position <= 0) {
                position = position + 1;
            }
        }
    }

    /**
     * Shows the entry at the current position. It reads that entry's fields, updates the header,
     * drawer and buttons, then decrypts the question asset and loads it. Callers must delete the
     * previous decrypted file first, because decryptObj is replaced here.
     */
    public void displayQuestion(String year, int _questionNum )
    {
        // Once five displays have been counted, an interstitial is requested instead of a banner,
        // and the counter restarts at 1.
        if(interstatialAddDisplayCount >= 5)
        {
            new UtilityFunctions(this,true).CreateInterstatialAddRequest();
            interstatialAddDisplayCount = 1;
        }
        else
        {
            interstatialAddDisplayCount = interstatialAddDisplayCount + 1;
            new UtilityFunctions(this).CreateAddRequest();
        }

        // Read again on every call, so a change of position or a removal updates the fields used
        // for file names and the header.
        unitNumber = listFavDbList.get(GetPositionMinusOne()).getUnitValue();
        chapterNumber = listFavDbList.get(GetPositionMinusOne()).getChapterValue();
        questionNum = listFavDbList.get(GetPositionMinusOne()).getQuestionNum();
        maxNumberQuestion = listFavDbList.size();

        setMainString();

        // Toolbar, drawer toggle and menu are set up again on each display, so the drawer lists as
        // many items as the current entry count.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        menu = navigationView.getMenu();

        setNavigationMenuItem();

        Button answers = (Button) findViewById(R.id.Answer);
        int colorval = 0xFFa9f5a9;
        answers.setTextSize(16);
        answers.getBackground().setColorFilter(colorval, PorterDuff.Mode.MULTIPLY);

        Button prevButton = (Button) findViewById(R.id.previousButton);
        int precolorval = 0xfffa8258;
        prevButton.setTextSize(16);
        prevButton.getBackground().setColorFilter(precolorval, PorterDuff.Mode.MULTIPLY);

        Button nextButton = (Button) findViewById(R.id.nextButton);
        int nextcolorval = 0xffb45f04;
        nextButton.setTextSize(16);
        nextButton.getBackground().setColorFilter(nextcolorval, PorterDuff.Mode.MULTIPLY);
        nextButton.setText(nextButtonVal);

        int endcolorval = 0xffeee8aa;
        // "End" gets its own pale tint; any other label keeps the next colour set above.
        if (nextButtonVal.compareTo("End") == 0) {
            nextButton.setText(nextButtonVal);
            nextButton.getBackground().setColorFilter(endcolorval, PorterDuff.Mode.MULTIPLY);
        } else {
            nextButton.getBackground().setColorFilter(nextcolorval, PorterDuff.Mode.MULTIPLY);
        }

        WebView wv = (WebView) findViewById(R.id.qwebView1);

        String urlPath = null;

        Log.d("civil", GetQuestionFileName());
        decryptObj = new FileDecryptor(getBaseContext());

        // If decryption throws, the stack trace is printed and urlPath is still null when it is
        // passed to loadUrl.
        try {
            urlPath = decryptObj.decryptFile(GetQuestionFileName());

        } catch (Exception e) {
            e.printStackTrace();
        }
        wv.loadUrl(urlPath);
        wv.getSettings().setBuiltInZoomControls(true);
    }
    private int GetPosition() {
        return position;
    }

    /**
     * List index of the current entry; position must be at least 1 before any list read.
     */
    private int GetPositionMinusOne() {
        return position - 1;
    }

    /**
     * Built from the unitNumber, chapterNumber and questionNum fields, so displayQuestion must set
     * them first.
     */
    private String GetQuestionFileName() {
        return repository.getUnitChapterQuestionFileName(unitNumber, chapterNumber, questionNum);
    }

    /**
     * Decrypts the answer asset of the current entry with the same decryptObj and shows it in a
     * WebView inside a dialog titled with the question number.
     */
    public void OnAnswerClick(View view)
    {
        String answer = GetAnswerPaper();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Answer for " + Integer.toString(questionNum));

        WebView wv = new WebView(this);

        String urlStr = null;

        try {
            urlStr = decryptObj.decryptFile(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        wv.loadUrl(urlStr);
        // Loading the URL itself and returning true keeps followed links inside the dialog's
        // WebView.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        alert.setView(wv);

        alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Moves one entry forward. Past the end it sets the label to End, steps back and shows the
     * last entry again. Example: with 3 entries, position 3 becomes 4 and then goes back to 3.
     */
    public void OnNextQuestionClick(View view) {

        decryptObj.deleteFile();
        position = position + 1;
        if (position > 0 && position <= maxNumberQuestion) {
            displayQuestion(year, position);
        } else if (position >= maxNumberQuestion) {
            nextButtonVal = "End";
            position = position - 1;
            displayQuestion(year, position);
        }
    }

    /**
     * Moves one entry back and resets the label to ">>". At position 1 the step to 0 is undone, so
     * position stays 1 and nothing is displayed again.
     */
    public void OnPreviousQuestionClick(View view)
    {
        decryptObj.deleteFile();
        position = position - 1;
        nextButtonVal = ">>";

        if (position > 0 && position <= maxNumberQuestion) {
            displayQuestion(year, position);
        } else if (position <= 0) {
            position = position + 1;
        }
    }

    public void OnCalcClick(View view)
    {
        // Targets the stock calculator by explicit component; if that package is absent the launch
        // fails and the click does nothing.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No calculator app available; ignore.
        }
    }

    public void OnExitClick(View view)
    {
        // The dialog is not cancelable, so back or outside taps do not close it and the user must
        // choose Yes or No.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setTitle("Go to home screen?");
        alertDialogBuilder.setMessage("Click yes to go home screen!")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                        GoToHomeScreen();
                    }
                })

                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });


        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private String GetAnswerPaper() {
        // Uses the same unit, chapter and question fields as the question file, so it always
        // matches the entry on screen.
        return repository.getUnitChapterAnswerFileName(unitNumber, chapterNumber, questionNum);
    }

    /**
     * Writes the header, for example "[2/5](unit)(chapter)[Quesion - 7]" for the second of five
     * entries whose stored question number is 7.
     */
    public void setMainString() {
        TextView textyear = (TextView) findViewById(R.id.textViewYear);
        textyear.setText("[" + Integer.toString(GetPosition()) + "/" +
                Integer.toString(maxNumberQuestion) + "]" +
                "(" + listFavDbList.get(GetPositionMinusOne()).getUnitName() + ")" +
                "(" + listFavDbList.get(GetPositionMinusOne()).getChapterName() + ")" +
                "[Quesion - " +  Integer.toString(questionNum) + "]");

    }

    private void setNavigationMenuItem() {
        // Cleared first so that rebuilding on every display does not duplicate items; item ids run
        // from 1, which lets onNavigationItemSelected use an id directly as a position.
        menu.clear();
        Vector<String> listOfQuestions = repository.getListOfQuestions(maxNumberQuestion);
        for (int i = 0; i < listOfQuestions.size(); i++) {
            menu.add(Menu.NONE, i + 1, Menu.NONE, listOfQuestions.get(i));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.display_chapter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Deletes the current decrypted file, takes the chosen item's id as the new 1-based
        // position, and displays that entry.
        decryptObj.deleteFile();
        position = item.getItemId();
        displayQuestion(year, questionNum);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Closes the drawer if it is open, otherwise performs a back press, then finishes and opens
     * SelectTopics. CLEAR_TOP finishes any activities that sit above an existing SelectTopics in
     * its task.
     */
    public void GoToHomeScreen() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        } else
        {
            super.onBackPressed();
        }

        finish();

        Intent myIntent = new Intent(this, SelectTopics.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
    }
}
