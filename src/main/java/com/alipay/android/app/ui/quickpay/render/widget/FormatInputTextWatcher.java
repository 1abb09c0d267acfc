/*
 * Keeps an input's text split into groups of input.groupLength characters separated by single
 * spaces. beforeTextChanged records the old length, the old space count and whether characters
 * were removed. onTextChanged copies the new text into buffer and decides whether to reformat.
 * afterTextChanged strips every space, reinserts the spaces, moves the cursor and writes the
 * result back through setText.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class FormatInputTextWatcher implements TextWatcher {
    /**
     * 修改之前的字符个数
     */
    int previousLength;

    /**
     * 当前输入框上的字符个数
     */
    int currentLength;

    /**
     * 是否需要格式化
     */
    boolean changed;

    /**
     * 光标当前位置
     */
    int cursor;

    /**
     * 实际对应于输入框的StringBuffer
     */
    private StringBuffer buffer;

    /**
     * 格式化之前的空格个数
     */
    int spaceCount;

    /**
     * 是否删除字符
     */
    boolean deleting;

    private char[] chars;

    private final FormatInput input;

    FormatInputTextWatcher(FormatInput input) {
        this.input = input;
        this.previousLength = 0;
        this.currentLength = 0;
        this.changed = false;
        this.cursor = 0;
        this.buffer = new StringBuffer();
        this.spaceCount = 0;
        this.deleting = false;
    }

    /*
     * 在改变之前被调用，s表示这个修改之前的字符串对象，start表示改变的字符区域起点、count表示要改变的字符区域长度、after表示改变之后的字符个数
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

        // count is the number of old characters being replaced, so a deletion and an overwrite of
        // a selection both count as deleting.
        if (count > 0) {
            deleting = true;
        } else {
            deleting = false;
        }

        // 得到修改之前的字符个数
        previousLength = s.length();
        // 强制buffer清空
        if (buffer.length() > 0) {
            // onTextChanged appends to buffer, so the buffer must be empty before each edit or the
            // old text would be concatenated with the new.
            buffer.delete(0, buffer.length());
        }

        // 记录修改之前的空格个数
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 改变之后的字符个数
        currentLength = s.length();

        buffer.append(s.toString());

        // setText in afterTextChanged re-enters this watcher while changed is still true, so the
        // nested call takes the else branch and the nested afterTextChanged does nothing, which
        // stops the reformat from looping. A reformat also needs a length change and at least
        // groupLength characters.
        if (currentLength != previousLength && currentLength > input.groupLength - 1 && !changed) {
            changed = true;
        } else {
            changed = false;
        }

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // 必须进行格式化
        if (changed) {
            // 得到当前光标的位置
            cursor = input.editText.getSelectionEnd();

            // 去除所有的空格
            for (int i = 0; i < buffer.length();) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }

            // 添加新的空格
            int newSpaceCount = 0;
            for (int i = 0; i < buffer.length(); i++) {
                // With groupLength 4, spaces go at indexes 4, 9, 14 and so on, and each insert
                // shifts the rest right: 12345678 becomes 1234 5678. No trailing space is added
                // because the loop stops at the buffer's growing length.
                if (i == input.groupLength || (i - input.groupLength) % (input.groupLength + 1) == 0) {
                    buffer.insert(i, ' ');
                    newSpaceCount++;
                }
            }

            // 进行光标的调整，优先级为高
            if (newSpaceCount > spaceCount) {
                // 此处为添加空格后的处理
                if ((cursor > 0 && cursor % (input.groupLength + 1) == 0)
                        || buffer.length() == cursor + newSpaceCount) {
                    // 在空格前插入字符，或者新增空格之前，此时光标前面的字符都是正确的（一定程度上保证了光标附近逻辑没有改变）
                    cursor = cursor + (newSpaceCount - spaceCount);

                }
            } else {
                // 此处为删除空格后的处理
                if (cursor > 0 && cursor % (input.groupLength + 1) == 0 && !deleting) {
                    // 在空格前回退或者删除
                    cursor += 1;
                }
            }

            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String result = buffer.toString();

            // The cursor was already moved past newly inserted spaces: typing the fifth digit of
            // 12345 leaves it at 5, a multiple of groupLength plus one, so it becomes 6, just
            // after 1234 5.
            if (cursor > result.length()) {
                cursor = result.length();
            } else if (cursor < 0) {
                cursor = 0;
            }
            input.editText.setText(result);
            try {
                // Selection errors are swallowed so the reformatted text stays in place even if
                // the cursor cannot be set.
                Selection.setSelection(input.editText.getText(), cursor);
            } catch (Throwable t) {

            }
            // 标记格式化已经完成
            changed = false;
        }
    }
}
