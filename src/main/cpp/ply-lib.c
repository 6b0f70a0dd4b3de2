/*
 * ply-lib: PlyLib.readPly, the native reader of the point clouds the plan screens draw.
 * Reads a PLY file (ascii, binary_little_endian or binary_big_endian) and fills, for each vertex,
 * x into the first array, y into the second and red, green, blue into the int array (three per
 * point, 0 when the file has no colour). Returns {maxX, minX, maxY, minY}.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <float.h>

enum { MAX_PROPS = 64 };

static int type_size(const char *t) {
    if (!strcmp(t, "char") || !strcmp(t, "uchar") || !strcmp(t, "int8") || !strcmp(t, "uint8")) return 1;
    if (!strcmp(t, "short") || !strcmp(t, "ushort") || !strcmp(t, "int16") || !strcmp(t, "uint16")) return 2;
    if (!strcmp(t, "double") || !strcmp(t, "float64")) return 8;
    return 4;
}

static double binary_value(const unsigned char *p, const char *t, int swap) {
    unsigned char b[8];
    int n = type_size(t), i;
    for (i = 0; i < n; i++) b[i] = swap ? p[n - 1 - i] : p[i];
    if (!strcmp(t, "char") || !strcmp(t, "int8")) return *(signed char *) b;
    if (n == 1) return *b;
    if (!strcmp(t, "short") || !strcmp(t, "int16")) return *(short *) b;
    if (n == 2) return *(unsigned short *) b;
    if (!strcmp(t, "float") || !strcmp(t, "float32")) return *(float *) b;
    if (n == 8) return *(double *) b;
    if (!strcmp(t, "uint") || !strcmp(t, "uint32")) return *(unsigned int *) b;
    return *(int *) b;
}

JNIEXPORT jfloatArray JNICALL
Java_com_nordelin_pointcloud_utils_PlyLib_readPly(JNIEnv *env, jclass cls, jstring path,
                                                  jfloatArray xs, jfloatArray ys, jintArray rgb) {
    char line[256], types[MAX_PROPS][16], name[64], format[32] = "";
    int count = 0, props = 0, inVertex = 0, ix = -1, iy = -1, ic[3] = {-1, -1, -1}, i, k;
    float bounds[4] = {-FLT_MAX, FLT_MAX, -FLT_MAX, FLT_MAX};
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(file, "rb");
    (*env)->ReleaseStringUTFChars(env, path, file);
    jfloatArray result = (*env)->NewFloatArray(env, 4);
    if (f == NULL) return result;
    while (fgets(line, sizeof line, f) && strncmp(line, "end_header", 10)) {
        if (sscanf(line, "format %31s", format) == 1) continue;
        if (!strncmp(line, "element ", 8)) {
            inVertex = sscanf(line, "element vertex %d", &count) == 1;
        } else if (inVertex && props < MAX_PROPS && sscanf(line, "property %15s %63s", types[props], name) == 2
                   && strcmp(types[props], "list")) {
            if (!strcmp(name, "x")) ix = props;
            if (!strcmp(name, "y")) iy = props;
            if (!strcmp(name, "red")) ic[0] = props;
            if (!strcmp(name, "green")) ic[1] = props;
            if (!strcmp(name, "blue")) ic[2] = props;
            props++;
        }
    }
    jsize n = (*env)->GetArrayLength(env, xs);
    if (count > n) count = n;
    jfloat *x = (*env)->GetFloatArrayElements(env, xs, NULL);
    jfloat *y = (*env)->GetFloatArrayElements(env, ys, NULL);
    jint *c = (*env)->GetIntArrayElements(env, rgb, NULL);
    int binary = strncmp(format, "ascii", 5) != 0, swap = !strcmp(format, "binary_big_endian");
    int offsets[MAX_PROPS + 1] = {0};
    for (k = 0; k < props; k++) offsets[k + 1] = offsets[k] + type_size(types[k]);
    unsigned char record[MAX_PROPS * 8];
    double v[MAX_PROPS];
    for (i = 0; i < count; i++) {
        if (binary) {
            if (fread(record, offsets[props], 1, f) != 1) break;
            for (k = 0; k < props; k++) v[k] = binary_value(record + offsets[k], types[k], swap);
        } else {
            for (k = 0; k < props; k++) if (fscanf(f, "%lf", &v[k]) != 1) break;
            if (k < props) break;
        }
        x[i] = ix < 0 ? 0 : (float) v[ix];
        y[i] = iy < 0 ? 0 : (float) v[iy];
        for (k = 0; k < 3; k++) c[i * 3 + k] = ic[k] < 0 ? 0 : (int) v[ic[k]];
        if (x[i] > bounds[0]) bounds[0] = x[i];
        if (x[i] < bounds[1]) bounds[1] = x[i];
        if (y[i] > bounds[2]) bounds[2] = y[i];
        if (y[i] < bounds[3]) bounds[3] = y[i];
    }
    fclose(f);
    (*env)->ReleaseFloatArrayElements(env, xs, x, 0);
    (*env)->ReleaseFloatArrayElements(env, ys, y, 0);
    (*env)->ReleaseIntArrayElements(env, rgb, c, 0);
    if (i == 0) memset(bounds, 0, sizeof bounds);
    (*env)->SetFloatArrayRegion(env, result, 0, 4, bounds);
    return result;
}
