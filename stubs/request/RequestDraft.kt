// Stand-in for the HTTP request builder whose headers app.util2 sets.
package request

import headers.ValuesBuilder

class RequestDraft {
    val headers = ValuesBuilder()
}
