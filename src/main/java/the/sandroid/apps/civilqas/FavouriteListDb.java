/*
 * Stores the saved favourite entries as rows in an ActiveAndroid table, each with a unit number
 * and name, a chapter number and name, and a question number. The static helpers read every row,
 * read the rows for one question number, or delete a row by its database id.
 */
package the.sandroid.apps.civilqas;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "FavouriteListDb")
public class FavouriteListDb extends Model {
    @Column(name = "UnitValue")
    int UnitValue;

    @Column(name = "UnitName")
    String UnitName;

    @Column(name = "ChapterValue")
    int ChapterValue;

    @Column(name = "ChapterName")
    String ChapterName;

    @Column(name = "QuestionNum")
    int QuestionNum;

    public int getUnitValue() {
        return UnitValue;
    }

    public void setUnitValue(int unitValue) {
        UnitValue = unitValue;
    }

    public int getChapterValue() {
        return ChapterValue;
    }

    public void setChapterValue(int chapterValue) {
        ChapterValue = chapterValue;
    }

    /**
     * ActiveAndroid builds instances through this no-argument constructor when it loads rows.
     */
    public FavouriteListDb()
    {
        super();
    }

    public static List<FavouriteListDb> get(int _questionNum) {
        // Matches the question number column; SQLite ignores the case of column names, so the
        // lowercase name in the where clause still matches "QuestionNum".
        return new Select().from(FavouriteListDb.class).where("questionNum = " + Integer.toString(_questionNum)).execute();
    }

    public static List<FavouriteListDb> getAll() {
        // No ordering is given, so positions in DisplayFavourite follow whatever order SQLite
        // returns the rows in.
        return new Select().from(FavouriteListDb.class).execute();
    }

    public static void remove(FavouriteListDb favouriteListDb) {
        // Loads the row again by its id and deletes it, so the object passed in must already have
        // been saved and have an id.
        load(FavouriteListDb.class, favouriteListDb.getId()).delete();
    }
    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public int getQuestionNum() {
        return QuestionNum;
    }

    public void setQuestionNum(int questionNum) {
        QuestionNum = questionNum;
    }
}
