/*
 * Action names for the server's api endpoint, mostly in the same dotted form that BaseService puts
 * in its query strings. They fit the action form field of operateCrop, operateCropBreed and
 * getCrops; the getCrops javadoc names the values of ALL_CROPS and USER_CROPS. LOGGIN_STATUS is
 * the only value without the package prefix.
 */
package com.telnono.smartseed.http;

/**
 * Interface fields are implicitly public static final, so these are compile-time String constants.
 */
public interface HttpAction {
    /**
     * 用户是否已经登录
     */
    String LOGGIN_STATUS = "checkLogin.ws";
    /**
     * （通用）作物列表
     */
    String ALL_CROPS = "com.telnono.smartseed.AppCropEnum.list";
    /**
     * （用户）作物列表
     */
    String USER_CROPS = "com.telnono.smartseed.AppUserCrop.list";
    /**
     * 添加作物
     */
    String ADD_CROPS = "com.telnono.smartseed.AppUserCrop.addCrop";
    /**
     * 删除用户作物
     */
    String DEL_CROPS = "com.telnono.smartseed.AppUserCrop.del";
    /**
     * 用户专用物列表(分页)
     */
    String USER_PRIVATE_CROPS = "com.telnono.smartseed.AppCropEnum.pageByUser";
    /**
     * 添加专用物
     */
    String ADD_CROP_BREED = "com.telnono.smartseed.AppCropDetail.add";
    /**
     * 批量添加专用物
     */
    String MULTI_ADD_CROP_BREED = "com.telnono.smartseed.AppCropDetail.addBath";
    /**
     * 编辑专用物
     */
    String EDIT_CROP_BREED = "com.telnono.smartseed.AppCropDetail.edit";
    /**
     * 批量删除专用物
     */
    String MULTI_DEL_CROP_BREED = "com.telnono.smartseed.AppCropDetail.multidel";
    /**
     * 用户评论
     */
    String ADD_COMMENT = "com.telnono.smartseed.UserComment.save";
    /**
     * 用户赞评论
     */
    String COMMENT_PRAISE = "com.telnono.smartseed.UserComment.clickPraise";
    /**
     * 用户取消赞评论
     */
    String CANCEL_COMMENT_PRAISE = "com.telnono.smartseed.UserComment.cancelPraise";
    /**
     * 用户追评
     */
    String CONTINUE_COMMON = "com.telnono.smartseed.UserComment.continueCommon";

    /**
     * 服务申请
     */
    String ADD_ORDER = "com.telnono.smartseed.ServerApply.add";
}
