/*
 * Holds a flat set of utility preferences. Its strings are the enabled, price response, demand
 * response and restore-defaults values. Its Doubles are price limit, offset and absolute values,
 * demand offset and absolute values, and min and max limits, most in an F and a C variant. The
 * constructor copies every argument into the matching field.
 */
package com.android.sentinel.managers;

public class UtilityPreferences
{
    /**
     * Arguments are positional and most share the Double type, so swapping two compiles silently;
     * keep call sites in this exact order. Boxed Doubles may be null and are stored as such, with
     * no check that an F and C pair agree.
     */
    public UtilityPreferences(String enabled,String price_response,Double price_limit,Double price_offsetF,Double price_offsetC,
    Double price_ht_absF,Double price_ht_absC,Double price_cl_absF,Double price_cl_absC,String demand_response,
    Double demand_offsetF,Double demand_offsetC,Double demand_ht_absF,Double demand_ht_absC,Double demand_cl_absF,Double demand_cl_absC,
    Double min_limitF,Double min_limitC,Double max_limitF,Double max_limitC,String restore_defaults)
    {
        this.enabled = enabled;
        this.price_response = price_response;
        this.price_limit = price_limit;
        this.price_offsetF = price_offsetF;
        this.price_offsetC = price_offsetC;
        this.price_ht_absF = price_ht_absF;
        this.price_ht_absC = price_ht_absC;
        this.price_cl_absF = price_cl_absF;
        this.price_cl_absC = price_cl_absC;
        this.demand_response = demand_response;
        this.demand_offsetF = demand_offsetF;
        this.demand_offsetC = demand_offsetC;
        this.demand_ht_absF = demand_ht_absF;
        this.demand_ht_absC = demand_ht_absC;
        this.demand_cl_absF = demand_cl_absF;
        this.demand_cl_absC = demand_cl_absC;
        this.min_limitF = min_limitF;
        this.min_limitC = min_limitC;
        this.max_limitF = max_limitF;
        this.max_limitC = max_limitC;
        this.restore_defaults = restore_defaults;
    }
    String enabled;
    String price_response;
    /**
     * Several fields share one declaration here. Each F member is set independently of its C
     * partner, and neither is derived from the other.
     */
    Double price_limit,price_offsetF,price_offsetC,price_ht_absF,price_ht_absC,price_cl_absF,price_cl_absC;
    String demand_response;
    Double demand_offsetF,demand_offsetC,demand_ht_absF,demand_ht_absC,demand_cl_absF,demand_cl_absC;
    Double min_limitF,min_limitC,max_limitF,max_limitC;
    String restore_defaults;

}
