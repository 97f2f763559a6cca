/*
 * Stand-in for the native recognizer (libmicroblink.so): the JNI methods that the project's
 * com.microblink classes declare. It recognizes nothing and keeps no state: settings objects are
 * no objects (handle 0), parsers are not required and have priority 0, detectors have no results.
 * build/prepare.sh compiles it with the machine's gcc onto the class path; LibraryLoader loads it.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL Java_com_microblink_recognizers_blinkinput_BlinkInputRecognizerSettings_nativeConstruct(JNIEnv *env, jclass cls) { return 0; }

JNIEXPORT void JNICALL Java_com_microblink_recognizers_segment_SegmentRecognizerSettings_nativeAddParserToParserGroup(JNIEnv *env, jclass cls, jlong settings, jstring group, jstring name, jlong parser) {}

JNIEXPORT jboolean JNICALL Java_com_microblink_recognizers_blinkocr_parser_OcrParserSettings_nativeIsRequired(JNIEnv *env, jclass cls, jlong parser) { return JNI_FALSE; }

JNIEXPORT void JNICALL Java_com_microblink_recognizers_blinkocr_parser_OcrParserSettings_nativeSetRequired(JNIEnv *env, jclass cls, jlong parser, jboolean required) {}

JNIEXPORT jint JNICALL Java_com_microblink_recognizers_blinkocr_parser_OcrParserSettings_nativeGetPriority(JNIEnv *env, jclass cls, jlong parser) { return 0; }

JNIEXPORT jint JNICALL Java_com_microblink_recognizers_blinkocr_parser_OcrParserSettings_nativeGetMaxCharsExpected(JNIEnv *env, jclass cls, jlong parser) { return 0; }

JNIEXPORT void JNICALL Java_com_microblink_recognizers_blinkocr_parser_OcrParserSettings_nativeDestruct(JNIEnv *env, jclass cls, jlong parser) {}

JNIEXPORT jobjectArray JNICALL Java_com_microblink_detectors_multi_MultiDetectorResult_nativeGetDetectorResults(JNIEnv *env, jclass cls, jlong handle) { return NULL; }

JNIEXPORT void JNICALL Java_com_microblink_detectors_multi_MultiDetectorResult_nativeDestruct(JNIEnv *env, jclass cls, jlong handle) {}

JNIEXPORT void JNICALL Java_com_microblink_detectors_quad_mrtd_MRTDDetectorResult_nativeDestruct(JNIEnv *env, jclass cls, jlong handle) {}
