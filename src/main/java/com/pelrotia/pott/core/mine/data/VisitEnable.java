/*
 * Holds one user's visit flag, a uid key plus an enable boolean, which VisitEnableDao stores and
 * loads.
 */
package com.pelrotia.pott.core.mine.data;

public class VisitEnable
{
    public String uid;

    public boolean enable;

    public VisitEnable(String uid, boolean enable)
    {
        this.uid = uid;
        this.enable = enable;
    }

    /**
     * Leaves uid null and enable false.
     */
    public VisitEnable()
    {
    }

    public boolean getEnable()
    {
        return this.enable;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public String getUid()
    {
        return this.uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

}
