package app.id.delete.remote;

public class DeleteIdApi {

    /**
     * Both URLs are built once, when the class is first loaded, from the relative paths passed to
     * P0.
     */
    public static final String idsUrl = g.a.a.e_2.b.P0("gen/v1/ids");

    public static final String deleteIdUrl = g.a.a.e_2.b.P0("api/v1/deleteId");

}
