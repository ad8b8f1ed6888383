/*
 * Stores pairs of label id and name in the LabelData table through ActiveAndroid and reads them
 * back as LabelBo objects. It also offers clearing, an existence check and a single insert.
 */
package com.teldabex.app.libbusiness.data.db.mgr;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.h.a.model.LabelBo;
import com.teldabex.app.libbusiness.data.db.table.LabelData;

import java.util.ArrayList;
import java.util.List;

public class LabelMgr {
    public static void clear() {
        new Delete().from(LabelData.class).execute();
    }
    public static ArrayList<LabelBo> getLabelDatagetLabelData(){
        // Null only when the select itself returns null; a table with no rows gives an empty list.
        ArrayList<LabelBo> result = null;
        List<LabelData> labelBodies = new Select().from(LabelData.class).execute();
        if(null!=labelBodies){
            result = new ArrayList<LabelBo>();
            for (LabelData labelBody : labelBodies) {
                LabelBo bo=new LabelBo();
                bo.setId(labelBody.lid);
                bo.setLabelName(labelBody.labelName);
                result.add(bo);
            }
        }
        return result;
    }

    public static boolean isExist(Long lid) {
        // The lid is bound as a query argument, and only the count of matching rows is fetched.
        int result = new Select().from(LabelData.class).where("lid = ? ", lid).count();
        return result > 0;
    }

    /**
     * Saves a new LabelData object without first looking for a row with the same lid, so callers
     * can check isExist beforehand.
     */
    public static void save(Long lid,String labelName) {
        LabelData labels=new LabelData();
        labels.lid=lid;
        labels.labelName=labelName;
        labels.save();
    }
}
