/*
 * Holds one plant measurement record that Gson builds from snake_case JSON keys, with most
 * measurements exposed as raw strings. Several measurement fields hold JSON array text, and their
 * getters parse that text into a String array on every call, returning an empty array if parsing
 * throws. getPics pairs the comma-separated image addresses with their comma-separated slot codes
 * and caches the result in a transient field. Gson's default settings and Java serialization both
 * skip the transient fields, so the picture cache and selection flag start empty on every new or
 * restored instance.
 */
package com.telnono.smart.common.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class RiceEarBean implements Serializable {
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("sample_name")
    private String sampleName;
    @SerializedName("side_view_compactness")
    private String sideViewCompactness;
    @SerializedName("plant_height")
    private String plantHeight;
    @SerializedName("convex_hull_area")
    private String convexHullArea;
    /**
     * Comma-separated image addresses; getPics matches the nth address with the nth code in
     * urlTypes.
     */
    @SerializedName("url_addrs")
    private String urlAddrs;
    /**
     * Comma-separated integer slot codes, one per address in urlAddrs, deciding where each address
     * lands in the pics array.
     */
    @SerializedName("url_types")
    private String urlTypes;
    @SerializedName("view_rojection_area")
    private String viewRojectionArea;
    @SerializedName("analysis_result_id")
    private String analysisResultId;
    /**
     * Holds JSON array text rather than a single value; getBendingDegree parses it, as the other
     * String[] getters do for their fields.
     */
    @SerializedName("bending_degree")
    private String bendingDegree;
    @SerializedName("stem_leaf_angle")
    private String stemLeafAngle;
    @SerializedName("pitch_spacing")
    private String pitchSpacing;
    @SerializedName("external_rectangular_area")
    private String externalRectangularArea;
    @SerializedName("leaf_length")
    private String leafLength;
    @SerializedName("stem_diameter")
    private String stemDiameter;
    @SerializedName("population_density")
    private String populationDensity;
    @SerializedName("green_degree")
    private String greenDgree;
    @SerializedName("leaf_height")
    private String leafHeight;
    @SerializedName("leaf_num")
    private String leafNum;
    /**
     * Lazy cache filled by the first getPics call and reused after that; being transient, it is
     * rebuilt after deserialization.
     */
    private transient String[] pics;
    /**
     * Local flag changed only through setSelected; being transient, it never comes from or goes
     * into the JSON.
     */
    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getSampleName() {
        return sampleName;
    }

    public String getSideViewCompactness() {
        return sideViewCompactness;
    }

    public String getPlantHeight() {
        return plantHeight;
    }

    public String getConvexHullArea() {
        return convexHullArea;
    }

    public String getUrlAddrs() {
        return urlAddrs;
    }

    /**
     * Builds the array once and then returns the same array object on later calls. Example:
     * urlAddrs "a.jpg,b.jpg" with urlTypes "2,0" gives pics[2]="a.jpg" and pics[0]="b.jpg", and
     * slots 1 and 3 stay null.
     */
    public String[] getPics() {
        if (pics == null) {
            // Both strings must be present and must list the same number of entries, in matching
            // order.
            String[] addrs = urlAddrs.split(",");
            String[] types = urlTypes.split(",");
            // Fixed at four slots, so every code must be 0 to 3. A slot that no code names stays
            // null, and a repeated code keeps the later address.
            pics = new String[4];
            for (int i = 0; i < types.length; i++) {
                pics[Integer.valueOf(types[i])] = addrs[i];
            }
        }
        return pics;
    }

    public String getUrlTypes() {
        return urlTypes;
    }

    public String getViewRojectionArea() {
        return viewRojectionArea;
    }

    public String getAnalysisResultId() {
        return analysisResultId;
    }

    /**
     * Creates a new Gson and parses the field on every call, so each call returns a fresh array.
     * Text like ["12.5","13"] gives {"12.5","13"}. Any exception, such as malformed JSON, gives a
     * zero-length array instead.
     */
    public String[] getBendingDegree() {
        try {
            Type type = new TypeToken<String[]>() {
            }.getType();
            return new Gson().fromJson(bendingDegree, type);
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Same parse-or-empty behaviour as getBendingDegree, applied to stemLeafAngle.
     */
    public String[] getStemLeafAngle() {
        try {
            Type type = new TypeToken<String[]>() {
            }.getType();
            return new Gson().fromJson(stemLeafAngle, type);
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Same parse-or-empty behaviour, applied to pitchSpacing.
     */
    public String[] getPitchSpacing() {
        try {
            Type type = new TypeToken<String[]>() {
            }.getType();
            return new Gson().fromJson(pitchSpacing, type);
        } catch (Exception e) {
            return new String[0];
        }
    }

    public String getExternalRectangularArea() {
        return externalRectangularArea;
    }

    /**
     * Same parse-or-empty behaviour, applied to leafLength.
     */
    public String[] getLeafLength() {
        try {
            Type type = new TypeToken<String[]>() {
            }.getType();
            return new Gson().fromJson(leafLength, type);
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Same parse-or-empty behaviour, applied to stemDiameter.
     */
    public String[] getStemDiameter() {
        try {
            Type type = new TypeToken<String[]>() {
            }.getType();
            return new Gson().fromJson(stemDiameter, type);
        } catch (Exception e) {
            return new String[0];
        }
    }

    public String getPopulationDensity() {
        return populationDensity;
    }

    public String getGreenDgree() {
        return greenDgree;
    }

    /**
     * Same parse-or-empty behaviour, applied to leafHeight.
     */
    public String[] getLeafHeight() {
        try {
            Type type = new TypeToken<String[]>() {
            }.getType();
            return new Gson().fromJson(leafHeight, type);
        } catch (Exception e) {
            return new String[0];
        }
    }

    public String getLeafNum() {
        return leafNum;
    }

}
