package com.eltalin.postman.bean.zb;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Work area tree (province / city / district) for the picker.
 * A node shows its label, or its value when there is no label (assumed key names).
 */
public class KPCityDataBean extends BaseBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements IPickerViewData {

        private String value;
        private String label;
        private List<ChildrenDTOX> children;

        public List<ChildrenDTOX> getChildren() {
            return children;
        }

        @Override
        public String getPickerViewText() {
            return label != null ? label : value;
        }

        public static class ChildrenDTOX implements IPickerViewData {

            private String value;
            private String label;
            private List<ChildrenDTO> children;

            public List<ChildrenDTO> getChildren() {
                return children;
            }

            @Override
            public String getPickerViewText() {
                return label != null ? label : value;
            }

            public static class ChildrenDTO implements IPickerViewData {

                private String value;
                private String label;

                @Override
                public String getPickerViewText() {
                    return label != null ? label : value;
                }
            }
        }
    }
}
