/*
 * Holds app-wide values as static fields: unit and chapter titles with descriptions, numeric unit
 * and chapter codes, hint texts, ad unit and preference strings, and the Firebase URL. It also
 * holds shared mutable state: the Firebase reference assigned by the Application subclass at
 * start-up, and a GeneralDbClass instance from which DisplayChapter reads the selected unit and
 * chapter names. Apart from MyPREFERENCES and CIVIL_GATE_AD_UNIT_ID, every field is non-final, so
 * any class can reassign it at run time.
 */
package the.sandroid.apps.civilqas;

import com.firebase.client.Firebase;

public class ConstDeclarations
{
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String CIVIL_GATE_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Stays null until the Application subclass's onCreate builds it from FIRE_BASE_URL.
     */
    public static Firebase myFirebaseRef ;

    /**
     * DisplayChapter turns the selected unit name, read from generalDbClass, into a number through
     * Repository.GetUnitValue.
     */
    public static String UNIT_NAME_1 = "Unit One";
    public static String UNIT_NAME_2 = "Unit Two";
    public static String UNIT_NAME_3 = "Unit Three";
    public static String UNIT_NAME_4 = "Unit Four";
    public static String UNIT_NAME_5 = "Unit Five";
    public static String UNIT_1_CHAPTER_1_NAME = "INTRODUCTION";
    /**
     * The DETAILS strings put a <br> between the heading and the topic list; it only shows as a
     * line break where the text is rendered as HTML.
     */
    public static String UNIT_1_CHAPTER_1_DETAILS = "INTRODUCTION: <br>  Scope of different fields of civil engineering, role of a civil engineer";
    public static String UNIT_1_CHAPTER_2_NAME = "PRINCIPLES OF STATICS";
    public static String UNIT_1_CHAPTER_2_DETAILS = "PRINCIPLES OF STATICS: <br> Types of loads, supports, beams, statically determinant and indeterminist beams";
    /**
     * Counts inside some chapter names, such as 27 numericals or 43 quiz items, are fixed text,
     * separate from the question count DisplayChapter gets from Repository.getNumberOfQuestions.
     */
    public static String UNIT_1_CHAPTER_3_NAME = "Support Reactions: 27 solved numericals";
    public static String UNIT_1_CHAPTER_4_NAME = "Quiz (43 Nos)";
    public static String UNIT_3_CHAPTER_1_NAME = "SUB STRUCTURE COMPONENTS";
    public static String UNIT_3_CHAPTER_1_DETAILS = "SUB STRUCTURE COMPONENTS: <br> Foundation,functions-types of foundation like masonry foundation,isolated foundation,combined foundation,raft foundation,grillage foundation and pile foundation.";
    public static String UNIT_3_CHAPTER_2_NAME = "SUPER STRUCTURE COMPONENTS";
    public static String UNIT_3_CHAPTER_2_DETAILS = "SUPER STRUCTURE COMPONENTS: <br> Walls-functions of walls,requirements of walls,doors and windows,lintels-its types and functions,roof-types and functions,flooring-functions, staircase-components of a staircase,types of staircase.";
    public static String UNIT_3_CHAPTER_3_NAME = "MATERIAL TECHNOLOGY";
    public static String UNIT_3_CHAPTER_3_DETAILS = "MATERIAL TECHNOLOGY: <br>Properties and uses of bricks,stones,timber,different types and uses of cement. Concrete: Ingredients,properties and uses of fresh, hardened and reinforced cement concrete, arches,stone masonry,shoring,scaffolding,chejja,weather proofing course,damp proof construction.";
    public static String UNIT_3_CHAPTER_4_NAME = "Quiz (23 Nos)";
    
    /*unit 2*/
    public static String UNIT_2_CHAPTER_1_NAME = "CENTROID OF GEOMETRIC FIGURES";
    /**
     * Unit 2 gives details only for its first chapter; its second and third chapters have names
     * only.
     */
    public static String UNIT_2_CHAPTER_1_DETAILS = "CENTROID OF GEOMETRIC FIGURES: <br>Locating centroid of a triangle, rectangle, circle, semi circle, quadrant of a circle by using method of integration (first principles), centroid of simple built up sections, numerical problems.";
    public static String UNIT_2_CHAPTER_2_NAME = "Solved 47 Numericals";
    public static String UNIT_2_CHAPTER_3_NAME = "Quiz (22 Nos)";
    
    /*unit 4*/
    public static String UNIT_4_CHAPTER_1_NAME = "MOMENT OF INERTIA/SECOND MOMENT OF AREA/ MOMENT OF MOMENT OF AREA (MI)";
    public static String UNIT_4_CHAPTER_1_DETAILS = "MOMENT OF INERTIA: <br> Moment of inertia of a plane, polar moment of inertia, radius of gyration, perpendicular axis theorem, parallel axis theorem. Moment of inertia of rectangle, triangle, circle, semi circle, quadrant of a circle by using method of integration (first principles), moment of inertia of composite sections.";
    public static String UNIT_4_CHAPTER_2_NAME = "NUMERICALS";
    public static String UNIT_4_CHAPTER_2_DETAILS = "NUMERICALS: <br> 50 numericals";
    public static String UNIT_4_CHAPTER_3_NAME = "Quiz (13 Nos)";
    
    /*unit 5*/
    public static String UNIT_5_CHAPTER_1_NAME = "SIMPLE STRESSES AND STRAINS";
    /**
     * Unlike the other DETAILS strings, this one only repeats the chapter name, with no <br> or
     * topic list.
     */
    public static String UNIT_5_CHAPTER_1_DETAILS = "SIMPLE STRESSES AND STRAINS";
    public static String UNIT_5_CHAPTER_2_NAME = "NUMERICALS";
    public static String UNIT_5_CHAPTER_2_DETAILS = "NUMERICALS: <br> 11 Numericals";
    public static String UNIT_5_CHAPTER_3_NAME = "QUIZ - 4";
    public static String UNIT_5_CHAPTER_3_DETAILS = "MATERIAL TECHNOLOGY: <br>Properties and uses of bricks,stones,timber,different types and uses of cement. Concrete: Ingredients,properties and uses of fresh, hardened and reinforced cement concrete, arches,stone masonry,shoring,scaffolding,chejja,weather proofing course,damp proof construction.";
    public static String UNIT_5_CHAPTER_4_NAME = "Quiz (23 Nos)";

    /*
     * Numeric values of units and chapters.
     */
    public static int UNIT_1_INT_VALUE = 1;
    /**
     * Codes run from 1 to 5 for both units and chapters, equal to the digit in each constant's
     * name.
     */
    public static int UNIT_2_INT_VALUE = 2;
    public static int UNIT_3_INT_VALUE = 3;
    public static int UNIT_4_INT_VALUE = 4;
    public static int UNIT_5_INT_VALUE = 5;
    public static int CHAPTER_1_INT_VALUE = 1;
    public static int CHAPTER_2_INT_VALUE = 2;
    public static int CHAPTER_3_INT_VALUE = 3;
    public static int CHAPTER_4_INT_VALUE = 4;
    public static int CHAPTER_5_INT_VALUE = 5;
    
    public static String SELECT_UNIT_HINT_STR = "Select Unit";
    public static String SELECT_CHAPTER_HINT_STR = "Select Chapter";
    /**
     * Created once when this class loads and shared by all readers; DisplayChapter reads
     * getUnitName and getChapterName from it, so those names must be set before that activity
     * starts.
     */
    public static GeneralDbClass generalDbClass = new GeneralDbClass();

    /**
     * Read once in the Application's onCreate; reassigning it later does not change the reference
     * already built.
     */
    public static String FIRE_BASE_URL = "https://qa-app.example";
    public static String NOTIFICATION_PREF = "Notification";

}
