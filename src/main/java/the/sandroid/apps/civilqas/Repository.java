/*
 * Translates between the unit, chapter and question numbering and the strings the app uses. It
 * composes HTML file names for a question or its answer, and reports how many questions a unit and
 * chapter hold from a hard-coded table. It also builds numbered question labels and converts unit
 * and chapter display names from ConstDeclarations back to their integer values. Each method works
 * only from its arguments, the prefix fields and ConstDeclarations values, so no call order is
 * needed. Every lookup answers -1 when its input matches nothing in its table.
 */
package the.sandroid.apps.civilqas;

import java.util.Vector;

public class Repository
{
    /**
     * File names join these pieces in a fixed order: unit prefix, unit number, chapter prefix,
     * chapter number, question or answer prefix, question number, then the extension.
     */
    String unitPrefix = "u";
    String chapterPrefix = "ch";
    String questionPrefix = "q";
    String answerPrefix = "a";
    String fileTypePrefix = ".html";

    public void FillRepositoryMaps()
    {
    }

    /**
     * Example: unit 2, chapter 3, question 5 gives "u2ch3q5.html". Numbers are written in plain
     * decimal, so a negative input gives a name such as "u-1ch3q5.html".
     */
    public String getUnitChapterQuestionFileName(int unit, int chapter, int questionNum)
    {
        return unitPrefix + Integer.toString(unit) + chapterPrefix + Integer.toString(chapter) + questionPrefix + Integer.toString(questionNum) + fileTypePrefix;
    }

    /**
     * Uses the same layout as the question name, with the answer prefix in place of the question
     * prefix, so (2, 3, 5) gives "u2ch3a5.html". A question file and its answer therefore share
     * the same three numbers.
     */
    public String getUnitChapterAnswerFileName(int unit, int chapter, int questionNum)
    {
        return unitPrefix + Integer.toString(unit) + chapterPrefix + Integer.toString(chapter) + answerPrefix + Integer.toString(questionNum) + fileTypePrefix;
    }

    /**
     * Looks the count up in nested switches, the outer one on unit and the inner one on chapter;
     * for example, unit 3, chapter 2 returns 8. Units 1, 2 and 3 list chapters 1 to 4, and units 4
     * and 5 list chapters 1 to 3. The unit 2, chapter 4 entry returns -1, the same as a pair that
     * is not listed.
     */
    public int getNumberOfQuestions(int unitNum, int chapterNum)
    {
        switch(unitNum)
        {
            case 1:
            {
                switch(chapterNum)
                {
                    case 1:
                    {
                        return 2;
                    }
                    case 2:
                    {
                        return 4;
                    }
                    case 3:
                    {
                        return 27;
                    }
                    case 4:
                    {
                        return 43;
                    }
                }
                // An unmatched chapter leaves the inner switch and breaks here, so control reaches
                // the final -1 instead of running on into the next unit's case.
                break;
            }

            case 2:
            {
                switch(chapterNum)
                {
                    case 1:
                    {
                        return 12;
                    }
                    case 2:
                    {
                        return 47;
                    }
                    case 3:
                    {
                        return 22;
                    }
                    case 4:
                    {
                        return -1;
                    }
                }
                break;
            }

            case 3:
            {
                switch(chapterNum)
                {
                    case 1:
                    {
                        return 1;
                    }
                    case 2:
                    {
                        return 8;
                    }
                    case 3:
                    {
                        return 14;
                    }
                    case 4:
                    {
                        return 23;
                    }
                }
                break;
            }

            case 4:
            {
                switch(chapterNum)
                {
                    case 1:
                    {
                        return 11;
                    }
                    case 2:
                    {
                        return 50;
                    }
                    case 3:
                    {
                        return 13;
                    }
                }
                break;
            }

            case 5:
            {
                switch(chapterNum)
                {
                    case 1:
                    {
                        return 27;
                    }
                    case 2:
                    {
                        return 11;
                    }
                    case 3:
                    {
                        return 4;
                    }
                }
                break;
            }
        }

        return -1;
    }

    /**
     * Produces "Question 1" through "Question maxQuestions" in order, so 3 gives three entries. A
     * count of 0 or less, such as the -1 from getNumberOfQuestions, gives an empty vector.
     */
    public Vector<String> getListOfQuestions(int maxQuestions)
    {
        Vector<String> listOfQuestions = new Vector<String>();

        for(int i = 1; i <= maxQuestions; ++i)
        {
            listOfQuestions.add("Question " + Integer.toString(i));
        }

        return listOfQuestions;
    }

    /**
     * Tests the name against each unit name constant in turn and returns the matching unit's
     * integer constant, or -1 if none matches. compareTo needs exact, case-sensitive equality, and
     * a null name throws NullPointerException at the first test.
     */
    public int GetUnitValue(String unitName)
    {
        int retValue = -1;
        if(unitName.compareTo(ConstDeclarations.UNIT_NAME_1) == 0)
        {
            retValue = ConstDeclarations.UNIT_1_INT_VALUE;
        }
        else if(unitName.compareTo(ConstDeclarations.UNIT_NAME_2) == 0)
        {
            retValue = ConstDeclarations.UNIT_2_INT_VALUE;
        }
        else if(unitName.compareTo(ConstDeclarations.UNIT_NAME_3) == 0)
        {
            retValue = ConstDeclarations.UNIT_3_INT_VALUE;
        }
        else if(unitName.compareTo(ConstDeclarations.UNIT_NAME_4) == 0)
        {
            retValue = ConstDeclarations.UNIT_4_INT_VALUE;
        }
        else if(unitName.compareTo(ConstDeclarations.UNIT_NAME_5) == 0)
        {
            retValue = ConstDeclarations.UNIT_5_INT_VALUE;
        }
        return retValue;
    }

    /**
     * Chapter names from every unit map to one shared chapter number: the chapter-1 name of any
     * unit gives CHAPTER_1_INT_VALUE, and so on. Chapters are tested from 1 to 4, so if two
     * constants held the same text, the lower chapter would win. Unmatched names give -1, and null
     * throws NullPointerException.
     */
    public int GetChapterValue(String chapterName)
    {
        int retValue = -1;
        if((chapterName.compareTo(ConstDeclarations.UNIT_1_CHAPTER_1_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_2_CHAPTER_1_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_3_CHAPTER_1_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_4_CHAPTER_1_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_5_CHAPTER_1_NAME) == 0))
        {
            retValue = ConstDeclarations.CHAPTER_1_INT_VALUE;
        }
        else if((chapterName.compareTo(ConstDeclarations.UNIT_1_CHAPTER_2_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_2_CHAPTER_2_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_3_CHAPTER_2_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_4_CHAPTER_2_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_5_CHAPTER_2_NAME) == 0))
        {
            retValue = ConstDeclarations.CHAPTER_2_INT_VALUE;
        }
        else if((chapterName.compareTo(ConstDeclarations.UNIT_1_CHAPTER_3_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_2_CHAPTER_3_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_3_CHAPTER_3_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_4_CHAPTER_3_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_5_CHAPTER_3_NAME) == 0))
        {
            retValue = ConstDeclarations.CHAPTER_3_INT_VALUE;
        }
        else if((chapterName.compareTo(ConstDeclarations.UNIT_1_CHAPTER_4_NAME) == 0) ||
                (chapterName.compareTo(ConstDeclarations.UNIT_3_CHAPTER_4_NAME) == 0))
        {
            // Only units 1 and 3 have a fourth-chapter name, which matches the four chapters
            // FillChapter lists for those units.
            retValue = ConstDeclarations.CHAPTER_4_INT_VALUE;
        }

        return retValue;
    }
}
