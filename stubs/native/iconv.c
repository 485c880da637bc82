/*
 * Stand-in for the native iconv library that the ZBar scanner package ships beside its own
 * native code (SkuCaptureActivity loads it by name). The ZBar replacement in stubs/ is plain Java
 * over zxing and calls nothing here, so the library only has to load.
 */
void yzgshop_iconv_stand_in(void) {
}
