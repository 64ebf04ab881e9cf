package app.visit.bind.registry

/** The binding pages' back-press handler: the login pages' BackPressedCallback. */
typealias BackInterceptor = app.login.register.BackPressedCallback
