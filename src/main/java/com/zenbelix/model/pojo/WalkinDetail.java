package com.zenbelix.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The full detail of one walkin as the server sends it; cached as JSON under cache/walkin.
 */
public class WalkinDetail {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("companyname")
    @Expose
    private String companyname;
    @SerializedName("jobType")
    @Expose
    private String jobType;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("quaType")
    @Expose
    private String quaType;
    @SerializedName("experience")
    @Expose
    private String experience;
    @SerializedName("skillType")
    @Expose
    private String skillType;
    @SerializedName("salary")
    @Expose
    private String salary;
    @SerializedName("jobLocation")
    @Expose
    private String jobLocation;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("contactPerson")
    @Expose
    private String contactPerson;
    @SerializedName("contactMobile")
    @Expose
    private String contactMobile;
    @SerializedName("contactEmail")
    @Expose
    private String contactEmail;

    public String getId() {
        return id;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getJobType() {
        return jobType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getQuaType() {
        return quaType;
    }

    public String getExperience() {
        return experience;
    }

    public String getSkillType() {
        return skillType;
    }

    public String getSalary() {
        return salary;
    }

    public String getJobLocation() {
        return jobLocation;
    }

    public String getVenue() {
        return venue;
    }

    public String getDescription() {
        return description;
    }

    public String getAbout() {
        return about;
    }

    public String getWebsite() {
        return website;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactEmail() {
        return contactEmail;
    }
}
