/*
 * Supplies the child nodes of the avatar_pick_category node to a callback. It parses a fixed JSON
 * tree into the shared CommonTreeNodeBuilder singleton and then reads the children back from it.
 * The parse must run before the lookup, and the result arrives synchronously through
 * onCacheSuccess.
 */
package com.selvotra.user.module.avatar.pick.model;

import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.user.module.avatar.pick.utils.AvatarPickNodeConstants;

public class AvatarPickServiceModel {
    private final static String TAG = "AvatarPickServiceModel";

    /**
     * volatile ensures that a thread passing the unlocked null check sees a fully constructed
     * instance.
     */
    private volatile static AvatarPickServiceModel avatarPickServiceModel;

    public static AvatarPickServiceModel getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner check stops two racing threads from both constructing it.
        if (null == avatarPickServiceModel) {
            synchronized (AvatarPickServiceModel.class) {
                if (null == avatarPickServiceModel) {
                    avatarPickServiceModel = new AvatarPickServiceModel();
                }
            }
        }
        return avatarPickServiceModel;
    }

    private AvatarPickServiceModel() {

    }

    /**
     * 获取头像选择分类列表
     * @param nodeName nodeName
     * @param configVersion configVersion
     * @param httpCallback httpCallback
     * @param <T>          T
     */
    public <T> void getAvatarPickCategoryList(String nodeName, int configVersion, HttpCallback<T> httpCallback) {
        // JSON with a root named avatar_pick_category and two children, camera and album. Each
        // child has order 1, is visible and enabled, and has no children.
        String data = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"message\": \"success\",\n" +
                "    \"entity\": {\n" +
                "      \"root\": {\n" +
                "        \"nodeName\": \"avatar_pick_category\",\n" +
                "        \"id\": \"10606\",\n" +
                "        \"order\": 1,\n" +
                "        \"extra\": \"\",\n" +
                "        \"visible\": true,\n" +
                "        \"enable\": true,\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"nodeName\": \"avatar_pick_category_camera\",\n" +
                "            \"id\": \"26206\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"avatar_pick_category_album\",\n" +
                "            \"id\": \"26409\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";
        // Replaces the builder's tree before the lookup below, because the lookup reads from the
        // same singleton.
        CommonTreeNodeBuilder.getInstance().build(data);

        // The result is cast to T without a check. A caller choosing a T that does not match the
        // returned children type gets a ClassCastException where it uses the value.
        httpCallback.onCacheSuccess((T)CommonTreeNodeBuilder.getInstance().getChildrenByParentNodeName(AvatarPickNodeConstants.NODE_NAME_AVATAR_PICK_CATEGORY));
    }
}
