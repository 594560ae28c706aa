/*
 * Maps one unit name and one chapter name to their integer values in an ActiveAndroid table, with
 * a getter and setter for each column. It defines no queries of its own.
 */
package the.sandroid.apps.civilqas;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "GeneralDbClass")
public class GeneralDbClass extends Model {

    /**
     * Each column annotation names the SQLite column that the field is stored in when the model is
     * saved or loaded.
     */
    @Column(name = "UnitName")
    String UnitName;
    @Column(name ="ChapterName")
    String ChapterName;
    @Column(name = "UnitIntValue")
    int UnitIntValue;
    @Column(name = "ChapterIntValue")
    int ChapterIntValue;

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

    public int getUnitIntValue() {
        return UnitIntValue;
    }

    public void setUnitIntValue(int unitIntValue) {
        UnitIntValue = unitIntValue;
    }

    public int getChapterIntValue() {
        return ChapterIntValue;
    }

    public void setChapterIntValue(int chapterIntValue) {
        ChapterIntValue = chapterIntValue;
    }
}
