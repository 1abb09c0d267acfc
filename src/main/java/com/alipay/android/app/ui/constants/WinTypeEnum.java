/*
 * Window kinds PayWindowController.showForm can show a form in.
 */
package com.alipay.android.app.ui.constants;

public enum WinTypeEnum
{
    DIALOG, FULLSCREEN, TOAST, POPUPWINDOW, EMPTYFULLSCREEN
}
