/*
 * ActiveAndroid table model that links a unique label id, which replaces the existing row on
 * conflict, to a label name.
 */
package com.teldabex.app.libbusiness.data.db.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "LabelData")
public class LabelData extends Model {

    @Column(name = "lid", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public Long lid;

    @Column(name = "labelName")
    public String labelName;

}
