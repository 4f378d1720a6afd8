package startup

import app.di.startup.StartUpViewModel

/**
 * The view model StartupActivity uses: StartupViewModel.Factory makes a StartUpViewModel for it.
 */
typealias DefaultStartupViewModel = StartUpViewModel
