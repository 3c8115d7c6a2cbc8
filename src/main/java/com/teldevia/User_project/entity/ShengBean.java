/*
 * Nests ShengBean, its Shi list, and each Shi's area strings for a picker.
 */
package com.teldevia.User_project.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean implements IPickerViewData {

    public String name;
    public List<Shi> city;

    /**
     * The picker shows name, so a null name yields null text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Shi {
        public String name;
        public List<String> area;
    }
}
