package app.id.delete.remote;

import com.selvotra.data.center.UrlHelper;

public class DeleteIdApi {

    /**
     * Both URLs are built once, when the class is first loaded, from the relative paths passed to
     * UrlHelper.getUrl.
     */
    public static final String idsUrl = UrlHelper.getUrl("gen/v1/ids");

    public static final String deleteIdUrl = UrlHelper.getUrl("api/v1/deleteId");

}
