package com.draveno.main.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Holds no state or methods; it only inherits the base ViewModel's lifecycle behavior.
 */
class QuestionSelectViewModel : ViewModel()
