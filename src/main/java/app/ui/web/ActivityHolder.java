/*
 * Holds a MainActivity in a public mutable field; ExternalLinkWebViewClient's constructor accepts
 * one.
 */
package app.ui.web;

import com.seldalia.hubaiying.MainActivity;

public class ActivityHolder
{
    public MainActivity activity;

    public ActivityHolder(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }
}
