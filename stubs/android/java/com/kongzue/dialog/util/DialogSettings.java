// Stand-in for kongzue DialogV3's DialogSettings (not served by any registry): the global settings as plain state.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_IOS
    }

    public static boolean isUseBlur;
    public static STYLE style;
}
