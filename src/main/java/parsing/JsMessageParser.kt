package parsing

/**
 * The parser of the game's JS messages. The tree names it only as the tag of parse errors; none of
 * its members is called.
 */
class JsMessageParser
