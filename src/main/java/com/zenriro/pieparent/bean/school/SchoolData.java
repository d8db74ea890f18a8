package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The classes of a state together with the package types offered for them.
 */
public class SchoolData {

    /**
     * Either list is null when its key is missing from the JSON; check before iterating.
     */
    @Expose
    @SerializedName("classes")
    private List<SchoolClass> classes;
    /**
     * Package types arrive with the classes of a state.
     */
    @Expose
    @SerializedName("packageTypes")
    private List<PackageTypeSummary> packageTypes;

    public List<SchoolClass> getClasses() {
        return classes;
    }

    public List<PackageTypeSummary> getPackageTypes() {
        return packageTypes;
    }
}
