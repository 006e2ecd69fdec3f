package unnamed

// The e-mail verification dialog is the form holder's layout (e-mail, token, resend and confirm):
// VerificationDialogListener inflates a FormViewHolder and hands it to both of its buttons.
typealias EmailVerificationDialogBinding = FormViewHolder
