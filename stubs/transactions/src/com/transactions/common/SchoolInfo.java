// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.common;

public class SchoolInfo {
    private String id;
    private String name;
    private String address;
    private String code;
    private String mobile;
    private String email;
    private String adminName;
    private String adminMobile;
    private String adminEmail;
    private String description;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAdminName() { return adminName; }
    public void setAdminName(String adminName) { this.adminName = adminName; }
    public String getAdminMobile() { return adminMobile; }
    public void setAdminMobile(String adminMobile) { this.adminMobile = adminMobile; }
    public String getAdminEmail() { return adminEmail; }
    public void setAdminEmail(String adminEmail) { this.adminEmail = adminEmail; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
