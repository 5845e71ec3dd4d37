package app.dispatch6

import app.error.AuthResult

sealed class ProfileResult {
  /**
   * Inside ProfileResult, an unqualified Exception means this class, not kotlin.Exception.
   */
  data class Exception(val type: AuthResult) : ProfileResult()
}
