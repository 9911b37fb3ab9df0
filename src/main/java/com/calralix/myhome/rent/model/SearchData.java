/*
 * Holds a saved search as a station id, a station name and a terms string, and can travel through
 * Java serialization. The terms string keeps commuting routes as JSON text, and
 * termsToCommutingRoute parses it on each call, so the object never caches CommutingRoute values.
 */
package com.calralix.myhome.rent.model;

import com.calralix.myhome.rent.domain.models.search_commute.CommutingRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SearchData implements Serializable {
    /**
     * Kept fixed so that serialized copies stay readable, since changing it makes older serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = 8011292084792060459L;
    private String stationId;
    private String stationName;
    private String terms;

    public SearchData(String stationId, String stationName, String terms) {
        this.stationId = stationId;
        this.stationName = stationName;
        this.terms = terms;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTerms() {
        return terms;
    }

    /**
     * Each array element must be an object with name, time and transitCount. For example, "[]"
     * gives an empty list, and any bad element ends the parse with no partial result.
     */
    public List<CommutingRoute> termsToCommutingRoute() throws JSONException {
        List<CommutingRoute> commutingRoute = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(terms);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                commutingRoute.add(new CommutingRoute(
                        jsonObject.getString("name"),
                        jsonObject.getInt("time"),
                        jsonObject.getInt("transitCount")
                ));
            }

        } catch (JSONException e) {
            Timber.d("CommutingRoute の jsonパースに失敗 %s", e.toString());
            throw new JSONException(e.getMessage());
        }

        return commutingRoute;
    }
}
