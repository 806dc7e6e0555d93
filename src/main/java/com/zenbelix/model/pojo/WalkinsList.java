package com.zenbelix.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One walkin of the list as the server sends it and as the local database stores it. Dates are
 * dd-MM-yyyy text; modified is text whose order is time order.
 */
public class WalkinsList {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("companyname")
    @Expose
    private String companyname;
    @SerializedName("jobType")
    @Expose
    private String jobType;
    @SerializedName("quaType")
    @Expose
    private String quaType;
    @SerializedName("interviewLoaction")
    @Expose
    private String interviewLoaction;
    @SerializedName("experience")
    @Expose
    private String experience;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("modified")
    @Expose
    private String modified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getQuaType() {
        return quaType;
    }

    public void setQuaType(String quaType) {
        this.quaType = quaType;
    }

    public String getInterviewLoaction() {
        return interviewLoaction;
    }

    public void setInterviewLoaction(String interviewLoaction) {
        this.interviewLoaction = interviewLoaction;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }
}
