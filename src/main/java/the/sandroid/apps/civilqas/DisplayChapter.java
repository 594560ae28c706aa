/*
 * Activity that shows one question at a time for the unit and chapter named in
 * ConstDeclarations.generalDbClass, decrypting each question file and loading it into a WebView.
 * onCreate resolves unit and chapter numbers and the question count through Repository, wires the
 * bookmark button and drawer, then calls displayQuestion, which the next, previous and drawer
 * handlers reuse after deleting the current decrypted file. The field questionNum is the 1-based
 * cursor that drives file names, bookmark lookups and the header text. Answers are decrypted on
 * demand into a dialog, and the sixth display and every fifth one after it request an interstitial
 * ad instead of the usual one.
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

import java.util.Vector;

public class DisplayChapter extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    Repository repository = new Repository();
    /**
     * 1-based; valid values run from 1 to maxNumberQuestion.
     */
    int questionNum = 1;
    int intyear;
    String year = "";
    /**
     * Stays -1 until onCreate asks Repository for the count of the current unit and chapter.
     */
    int maxNumberQuestion = -1;
    int mode = 0;
    /**
     * Counts displays since the last interstitial request; see displayQuestion for the cycle.
     */
    int interstatialAddDisplayCount = 0;
    /**
     * Either ">>" or "End"; the next handler sets "End" at the last question, and only the
     * previous handler sets it back.
     */
    String nextButtonVal = ">>";
    Button studybuttonA, studybuttonB, studybuttonC, studybuttonD;
    /**
     * Null until the first displayQuestion; the next, previous and drawer handlers call deleteFile
     * on it, so they rely on onCreate having displayed question 1.
     */
    FileDecryptor decryptObj = null;
    Menu menu ;
    int unitNumber = -1;
    int chapterNumber = -1;
    /**
     * Mirrors whether the shown question is in the favourites; recomputed on each display so a
     * bookmark does not carry over to the next question.
     */
    boolean isBookmarked = false;
    TextView textViewNoOption;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_chapter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /*
         * Get unit and chapter value
         */
        unitNumber = repository.GetUnitValue(ConstDeclarations.generalDbClass.getUnitName());
        chapterNumber = repository.GetChapterValue(ConstDeclarations.generalDbClass.getChapterName());
        // Needs unitNumber and chapterNumber first, since the count is per unit and chapter.
        maxNumberQuestion = repository.getNumberOfQuestions(unitNumber,chapterNumber);
        Log.d("civil_log", "Unit = " + Integer.toString(unitNumber) +
                ", Chapter = " + Integer.toString(chapterNumber) +
                "Max Question = " + Integer.toString(maxNumberQuestion));
        // Set properties of answer button
        Button answers = (Button) findViewById(R.id.Answer);
        int colorval = 0xffa9f5a9;
        answers.setTextSize(16);
        // MULTIPLY tints the button's existing background drawable rather than replacing it.
        answers.getBackground().setColorFilter(colorval, PorterDuff.Mode.MULTIPLY);

        // Set properties of previous button
        Button prevButton = (Button) findViewById(R.id.previousButton);
        int precolorval = 0xfffa8258;
        prevButton.setTextSize(16);
        prevButton.getBackground().setColorFilter(precolorval, PorterDuff.Mode.MULTIPLY);

        // Set properties of next button
        Button nextButton = (Button) findViewById(R.id.nextButton);
        int nextcolorval = 0xfffa8258;
        nextButton.setTextSize(16);
        nextButton.getBackground().setColorFilter(nextcolorval, PorterDuff.Mode.MULTIPLY);
        nextButton.setText(nextButtonVal);


        // Set properties of home button
        Button homeButton = (Button) findViewById(R.id.homeButton);
        int homecolorval = 0xff8b4513;
        homeButton.setTextSize(16);
        homeButton.getBackground().setColorFilter(homecolorval, PorterDuff.Mode.MULTIPLY);

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        // Clearing the anchor lets the button sit by its own layout gravity instead of following
        // an anchor view.
        p.setAnchorId(View.NO_ID);
        fab.setLayoutParams(p);

        if (UtilityFunctions.isFavourite(unitNumber,chapterNumber,questionNum)){
            isBookmarked = true;
            fab.setImageResource(R.drawable.bookmarked);
        }else {
            isBookmarked = false;
            fab.setImageResource(R.drawable.not_yet_bookmarked);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on an already bookmarked question saves nothing and only shows a
                // message, so each display adds at most one record.
                if (!isBookmarked){
                    fab.setImageResource(R.drawable.bookmarked);

                    // Stores both the numbers and the display names, so the favourite can later be
                    // shown and reopened without another name lookup.
                    FavouriteListDb favouriteListDb = new FavouriteListDb();
                    favouriteListDb.setChapterValue(chapterNumber);
                    favouriteListDb.setUnitValue(unitNumber);
                    favouriteListDb.setQuestionNum(questionNum);
                    favouriteListDb.setUnitName(ConstDeclarations.generalDbClass.getUnitName());
                    favouriteListDb.setChapterName(ConstDeclarations.generalDbClass.getChapterName());
                    favouriteListDb.save();
                    isBookmarked = true;

                    Snackbar.make(view, "Added question in your favourite list", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else {
                    Snackbar.make(view, "Already added in favourite list", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        menu = navigationView.getMenu();
        setNavigationMenuItem();
        // Much of the setup above is repeated inside displayQuestion, which runs on every question
        // change.
        displayQuestion(year,questionNum);
    }

    /**
     * Redraws the whole screen for the question in questionNum: ad request, header, bookmark
     * state, drawer menu, button colours, and a freshly decrypted question file in the WebView.
     */
    public void displayQuestion(String year, int questionNum){
        // Starting from 0, displays 1 to 5 raise the count to 5 with normal requests; display 6
        // sees 5, requests an interstitial and resets to 1, so the next interstitial comes at
        // display 11.
        if(interstatialAddDisplayCount >= 5){
            UtilityFunctions utilObj1 = new UtilityFunctions(this,true);
            utilObj1.CreateInterstatialAddRequest();
            interstatialAddDisplayCount = 1;
        }else{
            interstatialAddDisplayCount++;
            UtilityFunctions utilObj = new UtilityFunctions(this);
            utilObj.CreateAddRequest();
        }

        setMainString();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        p.setAnchorId(View.NO_ID);
        fab.setLayoutParams(p);
        // Rechecked here so the icon and isBookmarked match the new question, not the previous
        // one.
        if (UtilityFunctions.isFavourite(unitNumber,chapterNumber,questionNum)){
            isBookmarked = true;
            fab.setImageResource(R.drawable.bookmarked);
        }else {
            isBookmarked = false;
            fab.setImageResource(R.drawable.not_yet_bookmarked);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        menu = navigationView.getMenu();
        // Clears and rebuilds the drawer items each time; see setNavigationMenuItem.
        setNavigationMenuItem();
        // Set properties of answer button
        Button answers = (Button) findViewById(R.id.Answer);
        int colorval = 0xffa9f5a9;
        answers.setTextSize(16);
        answers.getBackground().setColorFilter(colorval, PorterDuff.Mode.MULTIPLY);

        // Set properties of previous button
        Button prevButton = (Button) findViewById(R.id.previousButton);
        int precolorval = 0xfffa8258;
        prevButton.setTextSize(16);
        prevButton.getBackground().setColorFilter(precolorval, PorterDuff.Mode.MULTIPLY);

        // Set properties of next button
        Button nextButton = (Button) findViewById(R.id.nextButton);
        int nextcolorval = 0xffb45f04;
        nextButton.setTextSize(16);
        nextButton.getBackground().setColorFilter(nextcolorval, PorterDuff.Mode.MULTIPLY);
        nextButton.setText(nextButtonVal);

        int endcolorval = 0xffeee8aa;
        // The last question tints the next button with endcolorval in place of nextcolorval to
        // mark that there is no further question.
        if (nextButtonVal.compareTo("End") == 0)
        {
            nextButton.setText(nextButtonVal);
            nextButton.getBackground().setColorFilter(endcolorval, PorterDuff.Mode.MULTIPLY);
        } else
        {
            nextButton.getBackground().setColorFilter(nextcolorval, PorterDuff.Mode.MULTIPLY);
        }

        WebView wv;
        wv = (WebView) findViewById(R.id.qwebView1);

        // Stays null if decryption throws, since the exception is only printed.
        String urlPath = null;
        Log.d("civil",GetQuestionFileName());
        // A new decryptor is built for each question. The next, previous and drawer handlers delete
        // its file before moving on.
        decryptObj = new FileDecryptor(getBaseContext());

        try
        {
            // The value returned by decryptFile is loaded directly as the WebView's URL.
            urlPath = decryptObj.decryptFile(GetQuestionFileName());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        wv.loadUrl(urlPath);
        wv.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * Converts the 1-based question number to a 0-based index, so question 3 gives 2.
     */
    private int GetPosition()
    {
        return questionNum - 1;
    }

    /**
     * Depends on the current fields, so questionNum must be updated before this is called.
     */
    private String GetQuestionFileName()
    {
        return repository.getUnitChapterQuestionFileName(unitNumber,chapterNumber,questionNum);
    }

    /**
     * Decrypts the current question's answer file with the same decryptor as the question and
     * shows it in a closable dialog.
     */
    public void OnAnswerClick(View view)
    {
        String answer = GetAnswerPaper();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Answer for " + Integer.toString(questionNum));

        WebView wv;

        wv = new WebView(this);
        String urlStr = null;

        try
        {
            urlStr = decryptObj.decryptFile(answer);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        wv.loadUrl(urlStr);

        // Returning true after loading the URL in the same view keeps followed links inside the
        // dialog instead of leaving the app.
        wv.setWebViewClient(new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });

        alert.setView(wv);
        alert.setNegativeButton("Close", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * With 10 questions at question 10, the count becomes 11, falls outside the range, and is set
     * back to 10 with the button changed to "End" and the same question displayed again.
     */
    public void OnNextQuestionClick(View view)
    {
        decryptObj.deleteFile();
        questionNum++;
        if (questionNum > 0 && questionNum <= maxNumberQuestion)
        {
            displayQuestion(year, questionNum);
        } else
        {
            if (questionNum >= maxNumberQuestion)
            {
                nextButtonVal = "End";
                questionNum--;
                displayQuestion(year, questionNum);
            }
        }
    }

    /**
     * At question 1 the count drops to 0, fails the range check, and is set back to 1 without
     * calling displayQuestion.
     */
    public void OnPreviousQuestionClick(View view)
    {
        decryptObj.deleteFile();
        questionNum--;
        nextButtonVal = ">>";
        if (questionNum > 0 && questionNum <= maxNumberQuestion)
        {
            displayQuestion(year, questionNum);
        } else
        {
            if (questionNum <= 0)
                questionNum++;
        }

    }

    /**
     * Opens one fixed calculator component; if it is not installed, ActivityNotFoundException is
     * caught and the tap does nothing.
     */
    public void OnCalcClick(View view)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"));
        try
        {
            startActivity(intent);
        } catch (ActivityNotFoundException e)
        {
            // No calculator app available; ignore
        }
    }

    /**
     * Confirmation dialog that cannot be dismissed by back or an outside tap; only Yes leaves,
     * through GoToHomeScreen.
     */
    public void OnExitClick(View view)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Go to home screen?");

        // set dialog message
        alertDialogBuilder
                .setMessage("Click yes to go home screen!")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // if this button is clicked, close
                        // current activity
                        dialog.dismiss();
                        GoToHomeScreen();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();

    }

    /**
     * Uses the same unit, chapter and question numbers as GetQuestionFileName, so the answer
     * always matches the question in questionNum.
     */
    private String GetAnswerPaper()
    {
        return repository.getUnitChapterAnswerFileName(unitNumber,chapterNumber,questionNum);
    }

    /**
     * With question 3 of 27, unit name "Unit One" and chapter name "INTRODUCTION", the header
     * reads [3/27](Unit One)(INTRODUCTION).
     */
    public void setMainString()
    {
        TextView textyear = (TextView) findViewById(R.id.textViewYear);
        textyear.setText("[" + Integer.toString(questionNum) + "/" + Integer.toString(maxNumberQuestion) + "]" + "("+ConstDeclarations.generalDbClass.getUnitName()+")"+"("+ConstDeclarations.generalDbClass.getChapterName()+")");
    }

    /**
     * Item ids are list index plus one, so with three entries the ids are 1, 2 and 3, equal to
     * question numbers; onNavigationItemSelected relies on this.
     */
    private void setNavigationMenuItem(){
        menu.clear();
        Vector<String> listOfQuestions = repository.getListOfQuestions(maxNumberQuestion);
        for (int i=0;i<listOfQuestions.size();i++){
            menu.add(Menu.NONE,i+1,Menu.NONE,listOfQuestions.get(i));
        }
    }

    /**
     * The first back press closes an open drawer; only a press with the drawer closed leaves the
     * activity.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.display_chapter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        /*
         * Here item id represents the question number.
         */
        int id = item.getItemId();
        // Removes the current decrypted file before the chosen question replaces it; questionNum
        // is set before displayQuestion because the file name and header read the field.
        decryptObj.deleteFile();
        questionNum = id;
        displayQuestion(year,id);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Closes the drawer if open, otherwise runs the default back action, then always finishes this
     * activity and starts SelectTopics with CLEAR_TOP and NEW_TASK so activities above it are
     * removed.
     */
    public void GoToHomeScreen()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
        finish();

        Intent myIntent = new Intent(this, SelectTopics.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
    }
}
