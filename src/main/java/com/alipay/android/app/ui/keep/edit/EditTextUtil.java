/*
 * Keeps a copy of each field's text, keyed by an int and rebuilt from change events. The map is
 * concurrent so updates and reads can come from different threads, and an unknown key reads as the
 * empty string.
 */
package com.alipay.android.app.ui.keep.edit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EditTextUtil
{


    private Map<Integer, String> texts = new ConcurrentHashMap<Integer, String>();

    public void OnTextChanged(int key, String text, int start, int before,
                               int count)
    {
        String editString = this.texts.get(key);
        if (editString == null)
        {
            editString = "";
        }

        // Any exception, such as a delete range past the stored length, is swallowed and the
        // stored text stays as it was.
        try
        {
            StringBuilder sb = new StringBuilder(editString);
            if (before == 0)
            {
                // Insertion assumes typing at the end: stored "12", new text "123" and count 1
                // append "3", giving "123".
                sb.append(text.substring(text.length() - count));
            }
            else
            {
                // Otherwise the before characters at start are removed.
                sb.delete(start, start + before);
            }

            this.texts.put(key, sb.toString());
            
        }
        catch (Throwable e)
        {
            
        }

    }


    public String getText(int key)
    {

        String editString = this.texts.get(key);
        if (editString == null)
        {
            editString = "";
        }

        return editString;
    }


    public void clear(int key)
    {
        this.texts.remove(key);
    }
}
