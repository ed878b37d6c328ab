package app.groupbuy.ui

/**
 * A tap's link, as a hot-search entry carries it: the link type (a BannerLinkType name) and its
 * data (for a product, its id).
 */
class ActionBus(val tapType: String?, val tapCallback: String?)
