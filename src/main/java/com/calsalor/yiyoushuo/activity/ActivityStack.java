/*
 * Keeps one process-wide list of weak references to activities, in the order they were added, so
 * callers can find the top or previous screen, log them, or finish them all without the list
 * keeping them alive. Entries are appended by addActivity and removed by removeActivity, which
 * also drops references whose activity has been collected; the query methods skip such cleared
 * entries. The exiting flag is only stored and returned here.
 */
package com.calsalor.yiyoushuo.activity;

import android.app.Activity;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.util.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {

    /**
     * Only set and read through setExiting and getExiting; nothing in this class acts on it.
     */
    private boolean exiting;
    /**
     * Ordered oldest first; weak references let finished activities be garbage collected even if
     * removeActivity is never called for them.
     */
    private List<WeakReference> activities;

    private static ActivityStack instance = new ActivityStack();

    private ActivityStack() {
        activities = new ArrayList<WeakReference>();
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void logActivities(){
        Logger.info("ActivityManager","==========");
        for(WeakReference reference:instance.activities){
            if (reference == null || reference.get() == null) {
                continue;
            }
            Logger.info("ActivityManager","activity:"+ ((Activity)reference.get()).getClass().getName());
        }
        Logger.info("ActivityManager","==========");
    }

    /**
     * Scans the whole list and keeps the last live, non-finishing entry, so it returns the most
     * recently added activity that is not finishing, or null when there is none.
     */
    public Activity getTopActivity(){
        Activity activity = null;
        for(WeakReference reference:activities){
            if (reference != null && reference.get() != null && !((Activity)reference.get()).isFinishing()) {
                activity = (Activity) reference.get();
            }
        }
        return activity;
    }

    /**
     * Walks from the end; when current sits at index i greater than 0 it returns the entry at i-1,
     * e.g. [A, B, C] with C gives B. Without a break, a current added twice yields the entry
     * before its earliest copy. The result is not checked for finishing and may be null if that
     * reference was cleared.
     */
    public Activity getPreviousActivity(Activity current){
        Activity activity = null;
        for(int i = ListUtils.size(activities) - 1; i >= 0; i --){
            if(current == activities.get(i).get()){
                if(i != 0){
                    activity = (Activity) activities.get(i-1).get();
                }
            }
        }
        return activity;
    }

    /**
     * True when no live reference remains, even if the list still holds cleared entries.
     */
    public boolean isEmpty(){
        boolean result = true;
        for(WeakReference reference:activities){
            if(reference!=null&&reference.get()!=null){
                result = false;
                break;
            }
        }
        return result;
    }

    public void addActivity(Activity activity){
        activities.add(new WeakReference(activity));
    }

    /**
     * The only method that shrinks the list; it prunes cleared references in the same pass as the
     * match.
     */
    public void removeActivity(Activity activity) {
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            WeakReference reference = (WeakReference)it.next();
            if (reference == null || reference.get() == null || reference.get() == activity) {
                it.remove();
            }
        }
    }

    public boolean getExiting(){
        return exiting;
    }

    public void setExiting(boolean exiting){
        this.exiting = exiting;
    }


    /**
     * Calls finish on each live activity but leaves the entries in place; they leave the list only
     * through removeActivity or by being cleared.
     */
    public void finishAll(){
        for(WeakReference reference : activities){
            if (reference != null && reference.get() != null) {
                ((Activity) reference.get()).finish();
            }
        }
    }
}
