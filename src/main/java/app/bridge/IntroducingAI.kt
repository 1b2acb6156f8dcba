package app.bridge

/**
 * The object the web screen's page reaches as the JavaScript interface "IntroducingAI". The code names no call
 * of it, so it offers none.
 */
class IntroducingAI
