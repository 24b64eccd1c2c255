package com.jalriza.lingxin_app.controller;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static registry of the area views of the program being edited. Every view is kept in
 * AllViewList (its index is the view's h number) and in the list of its area type (its index there
 * is the view's v number). chNum and cvNum hold the numbers of the current view; a view publishes
 * its own numbers with setCurrentNum() when it is touched.
 */
public class ViewController {

    //当前编辑的屏幕
    public static String screen_id;
    //当前区域在全部区域中的位置
    public static int chNum = -1;
    //当前区域在同类区域中的位置
    public static int cvNum = -1;
    public static List<View> AllViewList;
    private static HashMap<Integer, List<View>> typeLists;

    /**
     * Empties the registry. With newLists true new lists are made, otherwise the present lists are
     * cleared.
     */
    public static void initialize(boolean newLists) {
        if (newLists || AllViewList == null || typeLists == null) {
            AllViewList = new ArrayList<>();
            typeLists = new HashMap<>();
        } else {
            AllViewList.clear();
            typeLists.clear();
        }
        chNum = -1;
        cvNum = -1;
    }

    public static void setNull() {
        AllViewList = null;
        typeLists = null;
        chNum = -1;
        cvNum = -1;
    }

    /**
     * Registers an area view under its area id and type and makes it the current view (the editor
     * fills a new area right after adding it); the view must be a ViewInterface.
     */
    public static void addAreaList(View view, String areaId, int type) {
        if (AllViewList == null || typeLists == null) {
            initialize(true);
        }
        ViewInterface vi = (ViewInterface) view;
        vi.setAreaId(areaId);
        List<View> typeList = getTypeList(type);
        vi.setHNum(AllViewList.size());
        vi.setVNum(typeList.size());
        AllViewList.add(view);
        typeList.add(view);
        vi.setCurrentNum();
    }

    /**
     * Drops the view at position index of AllViewList (the h number) from the registry and
     * renumbers the views behind it.
     */
    public static void removeArea(int type, int index) {
        if (AllViewList == null || index < 0 || index >= AllViewList.size()) {
            return;
        }
        View view = AllViewList.remove(index);
        List<View> typeList = typeLists.get(type);
        if (typeList == null || !typeList.remove(view)) {
            for (List<View> list : typeLists.values()) {
                if (list.remove(view)) {
                    break;
                }
            }
        }
        for (int i = 0; i < AllViewList.size(); i++) {
            ((ViewInterface) AllViewList.get(i)).setHNum(i);
        }
        for (List<View> list : typeLists.values()) {
            for (int i = 0; i < list.size(); i++) {
                ((ViewInterface) list.get(i)).setVNum(i);
            }
        }
        if (chNum == index) {
            chNum = -1;
            cvNum = -1;
        } else if (chNum > index) {
            chNum--;
        }
    }

    /**
     * The current view, or null when none is chosen.
     */
    public static View getCurView() {
        if (AllViewList == null || chNum < 0 || chNum >= AllViewList.size()) {
            return null;
        }
        return AllViewList.get(chNum);
    }

    public static ViewInterface getCurInterface() {
        return (ViewInterface) getCurView();
    }

    /**
     * The view of the area with this id, or null.
     */
    public static View getViewByAreaid(String areaId) {
        if (AllViewList == null || areaId == null) {
            return null;
        }
        for (View view : AllViewList) {
            if (areaId.equals(((ViewInterface) view).getAreaId())) {
                return view;
            }
        }
        return null;
    }

    /**
     * The views of one area type, in the order they were added (never null).
     */
    public static List<View> getTypeList(int type) {
        if (typeLists == null) {
            return new ArrayList<>();
        }
        List<View> list = typeLists.get(type);
        if (list == null) {
            list = new ArrayList<>();
            typeLists.put(type, list);
        }
        return list;
    }

    public static int getTypeCount(int type) {
        return getTypeList(type).size();
    }
}
