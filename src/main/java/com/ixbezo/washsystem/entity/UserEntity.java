/*
 * Profile and permission settings of the signed-in user. Most fields are integer flags, and each
 * show or is method maps one flag, or the department number craftCode, to a yes or no for the UI.
 * A few methods change state: switchDepartment sets the department and saves the user through
 * UserSession, autoSaveCompanyName writes CompanyName into a stored server list, handleFuncInfo
 * strips funInfo, and the have flag drives selection.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import label.ClientLabelBinder;

import app.util3.UserSession;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.crypto.CipherUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UserEntity extends BaseSeletable {
    public String seckey;
    public String versionFile;//版本
    public String userId;//用户id
    /**
     * Department number. isBoss, userGendan, isWash, showVelnedorOperator and
     * specialHandleInPieceSubmit test fixed values of it, and any value below 10 counts as boss or
     * manager.
     */
    public int craftCode;//班号
    public String craftName;//部门
    public int employeeID;//员工id
    public String employeeName;//员工名字
    public String craftList;
    public int position;//职位
    public String password;
    public int clickActionTodoCraftItem;
    public String duty;//职责
    public int operationFee;
    /**
     * 1 enables the MakeDan price input, 2 the MakeProcess input and 9 both; any other value,
     * including 0, enables neither.
     */
    private int canInputPrice;


    //是否是外协
    public int isContractor;
    public int empType;

    public String manageid;
    public int webLogin;

    public int have;
    public String employeeGuid;

    //包车待处理扫码是否允许提交
    public int waitFlag;
    public int timeHour;

    public int isEnableNativeLog;
    public int polling_occurs;
    //外协回修工艺是不是按照件数登记 1是
    public int reworkPiece;

    public String POAB;

    public int SearchDay;



    public int WgtBagFlag;

    public int homePage;

    public int newhomePage;

    public String clothsizeFlag;

    public int RxFlag;

    public int BrandFlag;
    public int ModifyFlag;



    public String payNotice;

    public int PositionControl;
    public String CompanyName;
    public int checkProcess;//进度监控 1可以操作
    public int mobileVer;
    public String funInfo;
    public Integer CanMis;



    public boolean isCheckProcess() {
        return checkProcess == 1;
    }

    public boolean showUnitPriceInput() {
        return operationFee == 1;
    }

    public boolean showUnitPriceWhenMakeProcess() {
        if (canInputPrice == 9) return true;
        return canInputPrice == 2;
    }

    public boolean showUnitPriceWhenMakeDan(){
        if (canInputPrice == 9) return true;
        return canInputPrice == 1;
    }

    public boolean isBossOrGendan() {
        return craftCode == 2 || craftCode == 3;
    }

    public boolean isBoss(){return craftCode == 2;}
    /**
     * 是否是主管，班号小于10算
     * @return
     */
    public boolean isBossOrManager(){
        // This includes 2 and 3, so every isBossOrGendan user is also true here, as is zero or any
        // negative number.
        return craftCode < 10;
    }

    public boolean isWash() {
        return craftCode == 80;
    }

    public boolean isPieceInReworkSubmit() {
        return reworkPiece == 1;
    }

    public boolean isManageOrPugong() {
        return position == 2;
    }

    public boolean isCraftCodePiece() {
        return isContractor == 0;
    }

    /**
     * 班号为70且POAB不为空
     * @return
     */
    public boolean specialHandleInPieceSubmit(){
        // Both conditions are needed: department 70 alone, or a non-empty POAB in another
        // department, returns false.
        return craftCode == 70 && !TextUtils.isEmpty(POAB);
    }

    public boolean userGendan() {
        return craftCode == 3;
    }

    @Override
    public String getString() {
        return employeeName;
    }

    public void autoSaveCompanyName(){
        if (!TextUtils.isEmpty(CompanyName)){
            // TypeToken keeps the generic element type, so the stored list is read back as
            // IdTagEntity items under the same decoded key it is later written to.
            Type type = new TypeToken<ArrayList<IdTagEntity>>() {
            }.getType();
            ArrayList<IdTagEntity> list = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), type);
            if (!StringUtils.isListEmpty(list)){
                String currentServer = Constans.getCurrentServer();
                IdTagEntity enityItem = null;
                // Stops at the first entry whose Id equals the current server; a later duplicate
                // keeps its old desc.
                for (int i= 0;i<list.size();i++){
                    IdTagEntity entity = list.get(i);
                    if (TextUtils.equals(currentServer,entity.Id)){
                         enityItem = entity;
                        break;
                    }
                }
                // With no entry for the current server nothing is saved; an empty CompanyName or
                // an empty list also leaves storage untouched.
                if (enityItem == null) return;
                enityItem.desc = CompanyName;
                UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), list);
            }
        }
    }

    public boolean showHomePage(){
        return homePage != 0;
    }

    public int showWhichHomePage(){
        // A non-zero newhomePage overrides homePage: with homePage 2, a newhomePage of 0 gives 2
        // and a newhomePage of 3 gives 3.
        return newhomePage == 0 ? homePage : newhomePage;
    }

    public boolean showPdfView() {
        return pdfView == 1;
    }

    public int pdfView;

    public boolean showColor(){
        return BrandFlag == 1;
    }

    public boolean showModifyFlag(){
        return ModifyFlag == 1;
    }

    public boolean showRxArea(){return RxFlag == 1;}
    public boolean isVip(){return empType == 1;}
    public boolean showVelnedorOperator(){return craftCode == 5;}

    public void autoSetSelectWithHaveState() {
        // Pre-selects the user when have is 1; isDeletedByHaveState then reports a pre-selected
        // user that was later deselected.
        setSelected(have == 1);
    }

    public boolean isDeletedByHaveState(){
        return have == 1 && !isSelected();
    }


    public boolean isAllowSubmitInPending(){
        return waitFlag == 1;
    }

    public boolean containsDepart(int code) {
        return craftCode == code;
    }

    //切换部门，按新旧班号调整首页后保存用户信息
    public void switchDepartment(int craftCode, String craftName) {
        // Moving from department 9 or less to one above 9 sets newhomePage to 3, for example 5 to
        // 12. Moving from above 9 to 9 or less restores homePage, for example 12 to 5. A move
        // within one side, such as 5 to 8, leaves it unchanged.
        if (this.craftCode <= 9) {
            if (craftCode > 9) {
                newhomePage = 3;
            }
        } else if (craftCode <= 9) {
            newhomePage = homePage;
        }
        // The fields change only after the old craftCode has been compared above; saveUser then
        // stores the whole object.
        this.craftName = craftName;
        this.craftCode = craftCode;
        UserSession.saveUser(this);
    }

    public String handleFuncInfo(){
        if (TextUtils.isEmpty(funInfo)){
            return "";
        }

        // replaceAll treats the decoded text as a regular expression. The result is stored back in
        // funInfo, so later calls see the stripped value; a null or empty funInfo returns an empty
        // string and is left as is.
        funInfo = funInfo.replaceAll(CipherUtil.decodeXorUtf8(new byte[]{}), "");
        return funInfo;
    }


    public boolean showIncomeDept(){return isContainFunction(133);}

    public boolean showScanToSumitBtnInDeptHeaderPage(){
        return isContainFunction(82);
    }

    //判断功能编号是否包含在functionCode中
    public boolean isContainFunction(int pos){
        StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(functionCode);
        String codes = a_2.g(new byte[]{86}, builder);
        StringBuilder builder1 = new StringBuilder();
        ClientLabelBinder.appendWithNumber(new byte[]{86}, builder1, pos);
        // Returns whether the text built from functionCode contains the text built from pos plus a
        // decoded suffix; both sides pass the same byte argument to their helpers. showIncomeDept
        // uses this with 133 and showScanToSumitBtnInDeptHeaderPage with 82.
        return codes.contains(builder1.append(CipherUtil.decodeXorUtf8(new byte[]{})).toString());

    }
    public String functionCode;


    public boolean showCraftProgress(){
        // Only a user with craftCode 3 and a non-zero PositionControl is denied.
        return craftCode != 3 || PositionControl == 0;
    }

    @Override
    public String toString() {
        // Lists the main identity fields, then passes the builder, employeeGuid and a closing "'}"
        // to ActionHandler.concatStrings.
        return ActionHandler.concatStrings(new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(seckey).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(versionFile)
                .append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(userId)
                .append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftCode)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftName)
                .append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(employeeID)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(employeeName).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftList)
                .append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(position)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})), employeeGuid,
                "'}");
    }

}
