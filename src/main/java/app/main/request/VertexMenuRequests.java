package app.main.request;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.search.utils.BottomSearchMenuHelper;
import com.selvotra.mind.module.menu.bottom.search.utils.BottomSearchMenuOperationTypeConfig;
import com.selvotra.mind.module.menu.bottom.utils.BottomMenuHelper;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;

import app.address.data.AddressBookManager;
import app.cache.disk.CacheManager;
import app.main.callback.ConfirmCancelCallback;
import app.navigation.AppRouter;
import app.ui.confirmdialog.ConfirmDialog;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.list2.VertexNameUtils;

import java.util.List;

/**
 * The main screen's answers to the vertex requests of the screens that show vertices (the clicked
 * vertex, its menus), as the home screen answers them, on the main flow's own cache and routes.
 */
public final class VertexMenuRequests {

    private VertexMenuRequests() {
    }

    /**
     * 69888 / 69633, a vertex of a list tapped: in the home screen's order, a vertex that no longer
     * exists asks for its removal, a link opens the search, an @ command the contact's edges, a %
     * command the filter, anything else the detail page.
     */
    public static void clicked(MainActivity activity, String message) {
        PopupMenuVertexWrapperEntity clicked = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        switch (String.valueOf(clicked.tag)) {
            case "tag_edge_valid_search_activity":
            case "tag_edge_valid_display_activity":
            case "tag_edge_filter_display_activity":
            case "tag_home_activity":
                break;
            default:
                return;
        }
        if (VertexHelper.isMarkedDeleteTest(clicked.vertexWrapperEntity)) {
            ConfirmDialog<VertexWrapperEntity> dialog = new ConfirmDialog<>(AwesomeUtils.getTopActivityOrApp(), new ConfirmCancelCallback(activity));
            dialog.primaryData = clicked.vertexWrapperEntity;
            dialog.secondaryData = clicked.parentVertexWrapperEntity;
            dialog.keepOpen = clicked.isNote;
            activity.removeConfirmDialog = dialog;
            dialog.showDialog(0);
            dialog.showWithText(AppResUtils.getString(R.string.remove_vertex_confirm_title), AppResUtils.getString(R.string.tips_cancel), AppResUtils.getString(R.string.tips_remove));
            return;
        }
        VertexWrapperEntity vertex = VertexHelper.lookupWrapper(clicked.vertexWrapperEntity);
        String link = VertexHelper.getOpenUrl(vertex);
        if (!StringUtils.isBlank(link)) {
            AppRouter.getInstance().openVertexSearch(vertex, link, null);
        } else if (VertexHelper.isAtGroupCmd(vertex)) {
            List<AddressBookEntity> found = AddressBookManager.getInstance().searchByName(VertexWrapperHelper.getAddressBookName(vertex.name));
            if (found.isEmpty()) {
                ToastHelper.showToastErrorInfoShort(AppResUtils.getString(R.string.address_book_not_exist));
            } else if (found.size() == 1) {
                AppRouter.getInstance().openEdgeUserDisplay(found.get(0), VertexHelper.resolveGroupKey(vertex), true, false);
            }
        } else if (VertexHelper.isPercentGroup(vertex)) {
            AppRouter.getInstance().openEdgeFilter(vertex);
        } else {
            AppRouter.getInstance().openVertexDetail(vertex);
        }
    }

    /** 69888 / 69649: the more-operation menu of a vertex, as the home screen shows it. */
    public static void showMenu(String message) {
        BottomMenuVertexWrapperEntity request = JSON.parseObject(message, BottomMenuVertexWrapperEntity.class);
        BottomMenuHelper[] menu = new BottomMenuHelper[1];
        menu[0] = new BottomMenuHelper(AwesomeUtils.getTopActivityOrApp(), () -> menu[0].dismiss());
        menu[0].init(0);
        menu[0].mVertexWrapperEntity = request.vertexWrapperEntity;
        menu[0].mLexicalChainDesc = request.chainDesc;
        menu[0].mIsDeleteHistory = request.isDeleteHistory;
        menu[0].show(request.vertexWrapperEntity.name, null);
    }

    /** 73984 / 73841 and 73845: the web search menu of the vertex of the popup menu; the menu. */
    public static BottomSearchMenuHelper showSearchMenu(String message) {
        VertexWrapperEntity vertex = popupVertex(message);
        BottomSearchMenuHelper[] menu = new BottomSearchMenuHelper[1];
        menu[0] = new BottomSearchMenuHelper(AwesomeUtils.getTopActivityOrApp(), () -> menu[0].dismiss());
        menu[0].init(0);
        menu[0].mVertexWrapperEntity = vertex;
        menu[0].mLexicalChainDesc = VertexNameUtils.buildFullName(vertex, false);
        menu[0].show(vertex.name, null);
        return menu[0];
    }

    /** 73984 / 73843: the search page with the default web search type. */
    public static void searchDefault(String message) {
        AppRouter.getInstance().openVertexSearch(popupVertex(message), null,
                BottomSearchMenuOperationTypeConfig.getBottomSearchMenuOperationTypeDefault(CacheManager.getInstance().getDefaultWebSearchType()));
    }

    /** 78080 / 77889: the search page with the type picked in the search menu. */
    public static void search(String message) {
        BottomSearchMenuVertexWrapperEntity request = JSON.parseObject(message, BottomSearchMenuVertexWrapperEntity.class);
        AppRouter.getInstance().openVertexSearch(request.vertexWrapperEntity, null, request.searchType);
    }

    /**
     * 73984 / 73745 (edit), 73761 (insert before it) and 73969 (add a note to it): the edit page of
     * the popup's vertex in that mode.
     */
    public static void edit(String message, int type) {
        PopupMenuVertexWrapperEntity request = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        AppRouter.getInstance().openVertexEdit(request.vertexWrapperEntity, request.parentVertexWrapperEntity,
                type == 73969, type == PopupMenuEvent.TYPE_POPUP_MENU_INSERT_REQUEST, type == PopupMenuEvent.TYPE_POPUP_MENU_EDIT_REQUEST && request.isSubitem, type == 73969 || request.isNote);
    }

    /** 69888 / 69697: the edges of a contact (data: the contact). */
    public static void userEdges(String message) {
        AddressBookEntity contact = JSON.parseObject(message, AddressBookEntity.class);
        AppRouter.getInstance().openEdgeUserDisplay(contact, null, false, false);
    }

    /** The vertex of a popup menu request. */
    public static VertexWrapperEntity popupVertex(String message) {
        return JSON.parseObject(message, PopupMenuVertexWrapperEntity.class).vertexWrapperEntity;
    }

    /** The vertex of a bottom menu request. */
    public static VertexWrapperEntity vertex(String message) {
        return JSON.parseObject(message, VertexWrapperEntity.class);
    }
}
