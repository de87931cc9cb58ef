/*
 * Stand-in for the billing service (not rebuilt here): it answers unpaid and changes nothing on a
 * purchase request; only a test's own call to setPaid may make it paid.
 */
package billing;

public class BillingClient {
    private boolean paid;
    /** The id of the last purchase asked for, or -1. */
    public int requestedId = -1;

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isNotPurchased() {
        return !paid;
    }

    public boolean isPurchaseRequired() {
        return !paid;
    }

    public boolean isAdFree() {
        return paid;
    }

    public void purchase(int id) {
        requestedId = id;
    }

    public void requestPurchase(int id) {
        requestedId = id;
    }
}
