/*
 * Holds the product details offered for each plan; its hashCode and toString also cover four flags
 * that are always false and a purchases entry that is always null.
 */
package billing

import com.android.billingclient.api.ProductDetails

data class MainState(
    val monthlyProductDetails: ProductDetails?,
    val yearlyProductDetails: ProductDetails?,
    val oldYearlyProductDetails: ProductDetails?,
    val weeklyProductDetails: ProductDetails?,
    val discount10ProductDetails: ProductDetails?,
    val discount20ProductDetails: ProductDetails?,
    val discount30ProductDetails: ProductDetails?,
    val discount50ProductDetails: ProductDetails?,
) {
    // The renewable and prepaid flags are always false and purchases is always null,
    // yet they still take part in hashCode and toString.
    override fun hashCode(): Int {
        // The seed and the next three steps each mix in false.hashCode() for the four flags, so
        // these terms are the same for every state.
        val flagHash = false.hashCode()
        var result = flagHash
        result = result * 31 + flagHash
        result = result * 31 + flagHash
        result = result * 31 + flagHash
        result = result * 31 + (monthlyProductDetails?.hashCode() ?: 0)
        result = result * 31 + (yearlyProductDetails?.hashCode() ?: 0)
        result = result * 31 + (oldYearlyProductDetails?.hashCode() ?: 0)
        result = result * 31 + (weeklyProductDetails?.hashCode() ?: 0)
        result = result * 31 + (discount10ProductDetails?.hashCode() ?: 0)
        result = result * 31 + (discount20ProductDetails?.hashCode() ?: 0)
        result = result * 31 + (discount30ProductDetails?.hashCode() ?: 0)
        result = result * 31 + (discount50ProductDetails?.hashCode() ?: 0)
        // The final multiply is the null purchases term, which counts as 0. The generated equals
        // compares only the eight details, and equal details give equal hashes.
        return result * 31
    }

    /**
     * Prints the four flags as false and purchases as null whatever the details hold.
     */
    override fun toString(): String =
        "MainState(hasRenewableMonthly=false, hasPrepaidMonthly=false, hasRenewableYearly=false, " +
            "hasPrepaidYearly=false, monthlyProductDetails=$monthlyProductDetails, " +
            "yearlyProductDetails=$yearlyProductDetails, oldYearlyProductDetails=$oldYearlyProductDetails, " +
            "weeklyProductDetails=$weeklyProductDetails, discount10ProductDetails=$discount10ProductDetails, " +
            "discount20ProductDetails=$discount20ProductDetails, discount30ProductDetails=$discount30ProductDetails, " +
            "discount50ProductDetails=$discount50ProductDetails, purchases=null)"
}
