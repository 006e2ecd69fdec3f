package unnamed

/** Why a quote row's selection changed: Response_Selecting is the user ticking the row's check box. */
enum class DropDownReceivers {
    Response_Selecting
}
