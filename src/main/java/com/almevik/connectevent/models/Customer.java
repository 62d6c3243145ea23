/*
 * Gson fills one customer record from a JSON object through the SerializedName keys, and the
 * accessors simply return or replace each field. LoginInfo holds one of these under "customer".
 * Absent keys leave strings null and numbers 0.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customer {
    /**
     * An id of 0 can mean the key was missing, because a long field has no null state.
     */
    @SerializedName("id")
    @Expose
    private long id;
    /**
     * The Java names can change freely, but these JSON key strings must match the server exactly
     * or the field stays null.
     */
    @SerializedName("doi_tac")
    @Expose
    private String doiTac;
    @SerializedName("nguoi_tham_du")
    @Expose
    private String nguoiThamDu;
    @SerializedName("chuc_vu")
    @Expose
    private String chucVu;
    @SerializedName("so_dien_thoai")
    @Expose
    private String soDienThoai;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("cmnd")
    @Expose
    private String cmnd;
    @SerializedName("gioi_tinh")
    @Expose
    private String gioiTinh;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * isActive and isCheckin are numeric flags, stored as the raw long the server sends, without
     * any conversion to boolean.
     */
    @SerializedName("is_active")
    @Expose
    private long isActive;
    @SerializedName("is_checkin")
    @Expose
    private long isCheckin;
    /**
     * timeCheckin is stored exactly as received, so its unit follows the server's format, and 0
     * can also mean the key was absent.
     */
    @SerializedName("time_checkin")
    @Expose
    private long timeCheckin;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDoiTac() {
        return doiTac;
    }

    public void setDoiTac(String doiTac) {
        this.doiTac = doiTac;
    }

    public String getNguoiThamDu() {
        return nguoiThamDu;
    }

    public void setNguoiThamDu(String nguoiThamDu) {
        this.nguoiThamDu = nguoiThamDu;
    }

    public String getChucVu() {
        return chucVu;
    }

    public void setChucVu(String chucVu) {
        this.chucVu = chucVu;
    }

    public String getSoDienThoai() {
        return soDienThoai;
    }

    public void setSoDienThoai(String soDienThoai) {
        this.soDienThoai = soDienThoai;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCmnd() {
        return cmnd;
    }

    public void setCmnd(String cmnd) {
        this.cmnd = cmnd;
    }

    public String getGioiTinh() {
        return gioiTinh;
    }

    public void setGioiTinh(String gioiTinh) {
        this.gioiTinh = gioiTinh;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getIsActive() {
        return isActive;
    }

    public void setIsActive(long isActive) {
        this.isActive = isActive;
    }

    public long getIsCheckin() {
        return isCheckin;
    }

    public void setIsCheckin(long isCheckin) {
        this.isCheckin = isCheckin;
    }

    public long getTimeCheckin() {
        return timeCheckin;
    }

    public void setTimeCheckin(long timeCheckin) {
        this.timeCheckin = timeCheckin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
