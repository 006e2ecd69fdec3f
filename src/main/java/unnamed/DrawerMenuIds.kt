package unnamed

// Identifiers of the navigation drawer's items (DrawerMenuBuilder.menuOrder gives their order).
// Selected by id elsewhere (MainActivityNavigator's last screen, ClickDispatcher's in-app links):
// 1 the market watch, 2 the chart, 3 the positions, 4 the net deals, 5 the statement/history,
// 6 the summary, 7 the price alerts, 8 the economic calendar, 13 the mails, 14 the transfer.
const val MarketWatchMenu = 1L
const val NetMetalBalanceMenu = 4L
const val PositionsMenu = 3L
const val EconomicCalendarMenu = 8L
const val AccountStatementMenu = 5L
const val MarketNewsMenu = 27L
const val EsouqMenu = 28L
const val EducationCenterMenu = 9L
const val DepositMenu = 10L
const val WithdrawMenu = 11L
const val CashDeliveryMenu = 12L
const val MailBadgeMenu = 13L
const val TransferMenu = 14L
const val LoanRequestMenu = 15L
const val DepositRequestMenu = 16L
const val ReportMenu = 17L
const val TradingConfigMenu = 18L
const val AccountSettingMenu = 19L
const val CrmMenu = 20L
const val LoginLayoutMenu = 21L
const val SupportMenu = 22L
const val CustomMenuButtonsMenu = 23L
const val ValidatePinMenu = 24L
const val QrScannerMenu = 25L
const val GenericPolicyMenu = 26L
