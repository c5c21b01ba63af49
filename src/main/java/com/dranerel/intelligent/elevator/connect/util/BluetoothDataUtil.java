/*
 * Converts one hex-coded display value into the text to show for it, through a single static
 * lookup that keeps no state, so calls need no setup and may come in any order. The caller passes
 * a two-character string, and the switch compares it against fixed cases. The result is one
 * character, the two-character string "16", or "" for codes the table blanks out or does not list.
 * The method never builds text from the input; every result is a literal written in a case.
 */
package com.dranerel.intelligent.elevator.connect.util;

/**
 * Has only a static method and no fields, so callers use it without creating an instance and calls
 * cannot affect one another.
 */
public class BluetoothDataUtil {
    // Maps a two-digit lowercase hex code to the character shown on the LED display; unknown codes give "".
    public static String ledDataPars(String hexCode) {
        // Starts empty so that any input matching no case, such as "80", "1" or "0A" in uppercase,
        // reaches the return and gives "".
        String displayText="";
        // Matching is exact and case-sensitive on the whole string, so "0a" gives "A" but "0A",
        // "a" and " 0a" give ""; a null argument throws NullPointerException here, because a
        // switch on a String calls its hashCode.
        switch (hexCode){
            // Codes "00" to "0f" give the digit or capital letter for their own hex value, so "0b"
            // gives "B" and "0f" gives "F".
            case "00":
                displayText="0";
                break;
            case "01":
                displayText="1";
                break;
            case "02":
                displayText="2";
                break;
            case "03":
                displayText="3";
                break;
            case "04":
                displayText="4";
                break;
            case "05":
                displayText="5";
                break;
            case "06":
                displayText="6";
                break;
            case "07":
                displayText="7";
                break;
            case "08":
                displayText="8";
                break;
            case "09":
                displayText="9";
                break;
            case "0a":
                displayText="A";
                break;
            case "0b":
                displayText="B";
                break;
            case "0c":
                displayText="C";
                break;
            case "0d":
                displayText="D";
                break;
            case "0e":
                displayText="E";
                break;
            case "0f":
                displayText="F";
                break;
            // "10" is the only code whose result has two characters, "16", which is hex 10 written
            // in decimal.
            case "10":
                displayText="16";
                break;
            // Codes "11" to "2c" all give "", which is also the result for unlisted input, so a
            // caller cannot tell these codes apart from unknown ones by the returned value.
            case "11":
                displayText="";
                break;
            case "12":
                displayText="";
                break;
            case "13":
                displayText="";
                break;
            case "14":
                displayText="";
                break;
            case "15":
                displayText="";
                break;
            case "16":
                displayText="";
                break;
            case "17":
                displayText="";
                break;
            case "18":
                displayText="";
                break;
            case "19":
                displayText="";
                break;
            case "1a":
                displayText="";
                break;
            case "1b":
                displayText="";
                break;
            case "1c":
                displayText="";
                break;
            case "1d":
                displayText="";
                break;
            case "1e":
                displayText="";
                break;
            case "1f":
                displayText="";
                break;
            case "20":
                displayText="";
                break;
            case "21":
                displayText="";
                break;
            case "22":
                displayText="";
                break;
            case "23":
                displayText="";
                break;
            case "24":
                displayText="";
                break;
            case "25":
                displayText="";
                break;
            case "26":
                displayText="";
                break;
            case "27":
                displayText="";
                break;
            case "28":
                displayText="";
                break;
            case "29":
                displayText="";
                break;
            case "2a":
                displayText="";
                break;
            case "2b":
                displayText="";
                break;
            case "2c":
                displayText="";
                break;
            // "2d" and "2e" are the only codes between "11" and "2f" with a visible result, giving
            // "-" and ".".
            case "2d":
                displayText="-";
                break;
            case "2e":
                displayText=".";
                break;
            case "2f":
                displayText="";
                break;
            // Codes "30" to "39" give the same digits as "00" to "09", so each digit has two
            // codes; for example, both "07" and "37" give "7".
            case "30":
                displayText="0";
                break;
            case "31":
                displayText="1";
                break;
            case "32":
                displayText="2";
                break;
            case "33":
                displayText="3";
                break;
            case "34":
                displayText="4";
                break;
            case "35":
                displayText="5";
                break;
            case "36":
                displayText="6";
                break;
            case "37":
                displayText="7";
                break;
            case "38":
                displayText="8";
                break;
            case "39":
                displayText="9";
                break;
            case "3a":
                displayText="";
                break;
            case "3b":
                displayText="";
                break;
            case "3c":
                displayText="";
                break;
            case "3d":
                displayText="";
                break;
            case "3e":
                displayText="";
                break;
            case "3f":
                displayText="";
                break;
            case "40":
                displayText="";
                break;
            // From "41" letters are chosen case by case: some come back in lowercase, such as "4e"
            // giving "n" and "51" giving "q", while others, such as "4b" and "4d", give "".
            case "41":
                displayText="A";
                break;
            case "42":
                displayText="B";
                break;
            case "43":
                displayText="C";
                break;
            case "44":
                displayText="D";
                break;
            case "45":
                displayText="E";
                break;
            case "46":
                displayText="F";
                break;
            case "47":
                displayText="G";
                break;
            case "48":
                displayText="H";
                break;
            case "49":
                displayText="I";
                break;
            case "4a":
                displayText="J";
                break;
            case "4b":
                displayText="";
                break;
            case "4c":
                displayText="L";
                break;
            case "4d":
                displayText="";
                break;
            case "4e":
                displayText="n";
                break;
            case "4f":
                displayText="o";
                break;
            case "50":
                displayText="P";
                break;
            case "51":
                displayText="q";
                break;
            case "52":
                displayText="r";
                break;
            case "53":
                displayText="S";
                break;
            case "54":
                displayText="t";
                break;
            case "55":
                displayText="U";
                break;
            case "56":
                displayText="";
                break;
            case "57":
                displayText="";
                break;
            case "58":
                displayText="";
                break;
            case "59":
                displayText="y";
                break;
            case "5a":
                displayText="";
                break;
            case "5b":
                displayText="";
                break;
            case "5c":
                displayText="";
                break;
            case "5d":
                displayText="";
                break;
            case "5e":
                displayText="";
                break;
            // "5f" gives "_", the only underscore the table can return.
            case "5f":
                displayText="_";
                break;
            case "60":
                displayText="";
                break;
            // Codes "61" to "7f" give the same results as "41" to "5f", except that "62", "63",
            // "64" and "68" give lowercase "b", "c", "d" and "h" where "42", "43", "44" and "48"
            // give capitals, and "7f" gives "" where "5f" gives "_".
            case "61":
                displayText="A";
                break;
            case "62":
                displayText="b";
                break;
            case "63":
                displayText="c";
                break;
            case "64":
                displayText="d";
                break;
            case "65":
                displayText="E";
                break;
            case "66":
                displayText="F";
                break;
            case "67":
                displayText="G";
                break;
            case "68":
                displayText="h";
                break;
            case "69":
                displayText="I";
                break;
            case "6a":
                displayText="J";
                break;
            case "6b":
                displayText="";
                break;
            case "6c":
                displayText="L";
                break;
            case "6d":
                displayText="";
                break;
            case "6e":
                displayText="n";
                break;
            case "6f":
                displayText="o";
                break;
            case "70":
                displayText="P";
                break;
            case "71":
                displayText="q";
                break;
            case "72":
                displayText="r";
                break;
            case "73":
                displayText="S";
                break;
            case "74":
                displayText="t";
                break;
            case "75":
                displayText="U";
                break;
            case "76":
                displayText="";
                break;
            case "77":
                displayText="";
                break;
            case "78":
                displayText="";
                break;
            case "79":
                displayText="y";
                break;
            case "7a":
                displayText="";
                break;
            case "7b":
                displayText="";
                break;
            case "7c":
                displayText="";
                break;
            case "7d":
                displayText="";
                break;
            case "7e":
                displayText="";
                break;
            // "7f" is the highest listed code, so anything from "80" up also gives "".
            case "7f":
                displayText="";
                break;
        }
        // The result is never null and is at most two characters long.
        return displayText;
    }
}
