/*
 * Helper bound to one Activity that wires its unit and chapter text fields to pick-from-list
 * dialogs, shows chapter details, loads ads and checks favourites. Touching the unit field clears
 * both choices in ConstDeclarations.generalDbClass and, on release, offers the unit names; a pick
 * stores the unit and reveals the chapter row. Touching the chapter field refills the shared
 * chapterValuesVector through FillChapter from the stored unit, then offers those names. A chapter
 * pick stores the chapter and opens its details. Views are found by id in the activity, so its
 * content view must be set before these methods run.
 */
package the.sandroid.apps.civilqas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TableRow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Vector;

public class UtilityFunctions
{
    /**
     * Source of the views looked up by id, and the context for the adapters, dialogs, WebView and
     * ads.
     */
    Activity activity;
    /**
     * Backing list for the chapter adapter made once in pickChpater. FillChapter refills this same
     * object in place, which is how that adapter shows the chapters of a unit chosen later.
     */
    Vector<String> chapterValuesVector = new Vector<String>();
    /**
     * Set only by the two-argument constructor; the interstitial methods below depend on it.
     */
    InterstitialAd mInterstitialAd;

    UtilityFunctions(Activity _activity)
    {
        activity = _activity;
    }

    /**
     * Only this constructor prepares an interstitial, so CreateInterstatialAddRequest and
     * displayInterstitial need an instance built with it. With the one-argument form, the field
     * stays null.
     */
    public UtilityFunctions(Activity _activity, boolean fAdds)
    {
        activity = _activity;

        // Prepare an intersitial ad.
        mInterstitialAd = new InterstitialAd(activity);
    }

    public void pickUnit()
    {
        Vector<String> values = new Vector<String>();
        values.add(ConstDeclarations.UNIT_NAME_1);
        values.add(ConstDeclarations.UNIT_NAME_2);
        values.add(ConstDeclarations.UNIT_NAME_3);
        values.add(ConstDeclarations.UNIT_NAME_4);
        values.add(ConstDeclarations.UNIT_NAME_5);

        // Built over the five unit names in a fixed order, so the index a dialog click reports
        // maps straight to a name.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, values);

        final EditText selectUnit = (EditText)activity.findViewById(R.id.editUnitText);
        selectUnit.setHint(ConstDeclarations.SELECT_UNIT_HINT_STR);
        final EditText subject = (EditText)activity.findViewById(R.id.editChapterText);
        subject.setText("");
        subject.setHint(ConstDeclarations.SELECT_CHAPTER_HINT_STR);
        final TableRow tableRowChapter = (TableRow)activity.findViewById(R.id.tableRowChapter);

        selectUnit.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Runs for every touch event, down and up alike. Any touch resets both fields,
                // hides the chapter row and clears both stored choices before a new unit is
                // offered, so a chapter picked for the old unit never remains.
                selectUnit.setText("");
                selectUnit.setHint(ConstDeclarations.SELECT_UNIT_HINT_STR);
                subject.setText("");
                subject.setHint(ConstDeclarations.SELECT_CHAPTER_HINT_STR);
                tableRowChapter.setVisibility(View.GONE);
                ConstDeclarations.generalDbClass.setUnitName(null);
                ConstDeclarations.generalDbClass.setChapterName(null);

                // The dialog opens only on release, so one tap shows one dialog rather than one
                // per event.
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setAdapter(adapter, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            String unitName = adapter.getItem(which);
                            selectUnit.setText(unitName);
                            ConstDeclarations.generalDbClass.setUnitName(unitName);
                            tableRowChapter.setVisibility(View.VISIBLE);
                        }
                    });
                    builder.show();
                }
                // Returning true consumes the event, so the EditText's own touch handling is not
                // run and the field is filled only through the dialog.
                return true;
            }
        });
    }

    public void pickChpater()
    {
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, chapterValuesVector);
        final EditText subject = (EditText)activity.findViewById(R.id.editChapterText);
        subject.setHint(ConstDeclarations.SELECT_CHAPTER_HINT_STR);

        final TableRow row = (TableRow)activity.findViewById(R.id.tableRowChapter);

        subject.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Refilled on every touch so the list follows the unit stored at that moment. With
                // no unit stored, the list is empty and the dialog shows no items.
                FillChapter(chapterValuesVector);
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setAdapter(adapter, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            String chapterName = adapter.getItem(which);
                            subject.setText(chapterName);
                            ConstDeclarations.generalDbClass.setChapterName(chapterName);
                            // Picking a chapter also opens its details at once, when that chapter
                            // has any.
                            DisplayChapterDetails(chapterName);
                        }
                    });
                    builder.show();
                }
                return true;
            }
        });
    }

    /**
     * Clears the list, then adds the chapter names of the stored unit: four for units 1 and 3,
     * three for units 2, 4 and 5. A null, empty or unknown unit name leaves the list empty.
     */
    public void FillChapter(Vector<String> value)
    {
        if(value.isEmpty() == false)
        {
            value.clear();
        }
        String strUnitName = ConstDeclarations.generalDbClass.getUnitName();

        if(strUnitName != null && strUnitName.isEmpty() == false)
        {
            if(strUnitName.compareTo(ConstDeclarations.UNIT_NAME_1) == 0)
            {
                value.add(ConstDeclarations.UNIT_1_CHAPTER_1_NAME);
                value.add(ConstDeclarations.UNIT_1_CHAPTER_2_NAME);
                value.add(ConstDeclarations.UNIT_1_CHAPTER_3_NAME);
                value.add(ConstDeclarations.UNIT_1_CHAPTER_4_NAME);
            }
            else if(strUnitName.compareTo(ConstDeclarations.UNIT_NAME_2) == 0)
            {
                value.add(ConstDeclarations.UNIT_2_CHAPTER_1_NAME);
                value.add(ConstDeclarations.UNIT_2_CHAPTER_2_NAME);
                value.add(ConstDeclarations.UNIT_2_CHAPTER_3_NAME);
            }
            else if(strUnitName.compareTo(ConstDeclarations.UNIT_NAME_3) == 0)
            {
                value.add(ConstDeclarations.UNIT_3_CHAPTER_1_NAME);
                value.add(ConstDeclarations.UNIT_3_CHAPTER_2_NAME);
                value.add(ConstDeclarations.UNIT_3_CHAPTER_3_NAME);
                value.add(ConstDeclarations.UNIT_3_CHAPTER_4_NAME);
            }
            else if(strUnitName.compareTo(ConstDeclarations.UNIT_NAME_4) == 0)
            {
                value.add(ConstDeclarations.UNIT_4_CHAPTER_1_NAME);
                value.add(ConstDeclarations.UNIT_4_CHAPTER_2_NAME);
                value.add(ConstDeclarations.UNIT_4_CHAPTER_3_NAME);
            }
            else if(strUnitName.compareTo(ConstDeclarations.UNIT_NAME_5) == 0)
            {
                value.add(ConstDeclarations.UNIT_5_CHAPTER_1_NAME);
                value.add(ConstDeclarations.UNIT_5_CHAPTER_2_NAME);
                value.add(ConstDeclarations.UNIT_5_CHAPTER_3_NAME);
            }
        }
    }

    /**
     * Finds the details HTML for a chapter name by testing names in turn, and the first match
     * wins. A name with no branch here leaves detailsStr null, so no dialog appears. A null
     * chapter name throws NullPointerException.
     */
    public void DisplayChapterDetails(String chpater)
    {
        String detailsStr = null;

        if(chpater.compareTo(ConstDeclarations.UNIT_1_CHAPTER_1_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_1_CHAPTER_1_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_1_CHAPTER_2_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_1_CHAPTER_2_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_1_CHAPTER_2_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_1_CHAPTER_2_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_2_CHAPTER_1_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_2_CHAPTER_1_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_3_CHAPTER_1_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_3_CHAPTER_1_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_3_CHAPTER_2_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_3_CHAPTER_2_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_3_CHAPTER_3_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_3_CHAPTER_3_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_4_CHAPTER_1_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_4_CHAPTER_1_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_4_CHAPTER_2_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_4_CHAPTER_2_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_5_CHAPTER_1_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_5_CHAPTER_1_DETAILS;
        }
        else if(chpater.compareTo(ConstDeclarations.UNIT_5_CHAPTER_2_NAME) == 0)
        {
            detailsStr = ConstDeclarations.UNIT_5_CHAPTER_2_DETAILS;
        }

        if(detailsStr != null)
        {
            android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(activity);

            alert.setTitle("Details");

            WebView wv = new WebView(activity);
            // The HTML is loaded from a string. With a null base URL, relative links in it resolve
            // against about:blank.
            wv.loadDataWithBaseURL(null, detailsStr, "text/html", "utf-8", null);

            // Lets the user zoom details text that is long or wide.
            wv.getSettings().setBuiltInZoomControls(true);

            alert.setView(wv);

            alert.setNegativeButton("Close",
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.dismiss();
                        }
                    });
            alert.show();
        }
    }

    public void CreateAddRequest()
    {
        // Requires an AdView with id adView in the activity's layout; the request carries no
        // targeting options.
        AdView mAdView = (AdView) activity.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void CreateInterstatialAddRequest() {
        // The ad unit id has to be set before loadAd is called.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener shows the ad as soon as it finishes loading, so calling this method is
        // enough to get an interstitial on screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial()
    {
        // show is called only once an ad has loaded; before that, the call does nothing.
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }

    /**
     * Static, so it needs no activity. It scans all stored favourites in order and returns true at
     * the first row whose unit, chapter and question numbers all match. An empty table gives
     * false.
     */
    public static boolean isFavourite(int unitNumber, int chapterNumber, int questionNumber)
    {
        List<FavouriteListDb> favouriteListDbList = FavouriteListDb.getAll();
        boolean found = false;

        for(int i = 0; i < favouriteListDbList.size(); ++i)
        {
            FavouriteListDb favourite = favouriteListDbList.get(i);
            int un = favourite.getUnitValue();
            int cn = favourite.getChapterValue();
            int qn = favourite.getQuestionNum();

            if((unitNumber == un) && (chapterNumber == cn) && (questionNumber == qn))
            {
                found = true;
                break;
            }
        }

        return found;
    }
}
