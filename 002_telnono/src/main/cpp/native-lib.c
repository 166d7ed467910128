/*
 * native-lib: the seed finder behind com.telnono.smart.seedcount.utils.CvUtil.
 * The picture is split from its background by an Otsu threshold on the darkest colour channel,
 * the seeds are the 4-connected parts of one side that stay clear of the picture's edge, and a
 * part as large as several seeds (by the median part's area) is split into that many centres by
 * k-means. The answer is
 * {"code":0,"res":{"size":<px>,"points":[{"x":<0..1>,"y":<0..1>},...]}}, with code -1 when the
 * picture cannot be read.
 */
#include <jni.h>
#include <math.h>
#include <setjmp.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <jpeglib.h>

struct jerr { struct jpeg_error_mgr mgr; jmp_buf jump; };

static void jerr_exit(j_common_ptr info) { longjmp(((struct jerr *) info->err)->jump, 1); }

/* Decodes the JPEG at path, scaled down by 1, 2, 4 or 8 to at most 1600 px a side, into the
 * smallest of R, G and B per pixel: low on seeds, high on a light background. */
static unsigned char *load(const char *path, int *w, int *h, int *scale) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    struct jpeg_decompress_struct info;
    struct jerr err;
    unsigned char *volatile grey = NULL, *volatile row = NULL; /* freed after a longjmp */
    info.err = jpeg_std_error(&err.mgr);
    err.mgr.error_exit = jerr_exit;
    if (setjmp(err.jump)) {
        jpeg_destroy_decompress(&info);
        fclose(f);
        free(grey);
        free(row);
        return NULL;
    }
    jpeg_create_decompress(&info);
    jpeg_stdio_src(&info, f);
    jpeg_read_header(&info, TRUE);
    int big = info.image_width > info.image_height ? info.image_width : info.image_height;
    for (*scale = 1; *scale < 8 && big / *scale > 1600; *scale *= 2);
    info.scale_num = 1;
    info.scale_denom = *scale;
    info.out_color_space = JCS_RGB;
    jpeg_start_decompress(&info);
    *w = info.output_width;
    *h = info.output_height;
    grey = malloc((size_t) *w * *h);
    row = malloc((size_t) *w * 3);
    while (info.output_scanline < info.output_height) {
        unsigned char *out = grey + (size_t) info.output_scanline * *w;
        JSAMPROW r = row;
        jpeg_read_scanlines(&info, &r, 1);
        for (int x = 0; x < *w; x++) {
            unsigned char *p = row + 3 * x, m = p[0] < p[1] ? p[0] : p[1];
            out[x] = m < p[2] ? m : p[2];
        }
    }
    jpeg_finish_decompress(&info);
    jpeg_destroy_decompress(&info);
    fclose(f);
    free(row);
    return grey;
}

/* The Otsu threshold; gap gets the distance between the two classes' means. */
static int otsu(const unsigned char *v, long n, double *gap) {
    double hist[256] = {0}, sum = 0, sumB = 0, wB = 0, best = -1;
    int t = 0;
    *gap = 0;
    for (long i = 0; i < n; i++) hist[v[i]]++;
    for (int i = 0; i < 256; i++) sum += i * hist[i];
    for (int i = 0; i < 256; i++) {
        wB += hist[i];
        if (wB == 0 || wB == n) continue;
        sumB += i * hist[i];
        double mB = sumB / wB, mF = (sum - sumB) / (n - wB), between = wB * (n - wB) * (mB - mF) * (mB - mF);
        if (between > best) best = between, t = i, *gap = mF - mB;
    }
    return t;
}

typedef struct { long area; double sx, sy, sxx, syy, sxy; int x0, y0, x1, y1; } Part;

/* The variance of a part along its long axis: the larger eigenvalue of its covariance. */
static double axis(const Part *p, double *ex, double *ey) {
    double n = p->area, mx = p->sx / n, my = p->sy / n;
    double a = p->sxx / n - mx * mx, c = p->syy / n - my * my, b = p->sxy / n - mx * my;
    double l = (a + c) / 2 + sqrt((a - c) * (a - c) / 4 + b * b);
    double vx = b != 0 ? l - c : (a >= c), vy = b != 0 ? b : (a < c), norm = hypot(vx, vy);
    *ex = vx / norm;
    *ey = vy / norm;
    return l;
}

/* The seed size a part stands for: its length for long seeds, else its round diameter. */
static double extent(const Part *p, int lng) {
    double ex, ey;
    return lng ? 4 * sqrt(axis(p, &ex, &ey)) : 2 * sqrt(p->area / M_PI);
}

static int cmp_long(const void *a, const void *b) {
    long x = *(const long *) a, y = *(const long *) b;
    return (x > y) - (x < y);
}

static void put(char **out, size_t *len, size_t *cap, double x, double y) {
    if (*cap - *len < 64) *out = realloc(*out, *cap *= 2);
    *len += sprintf(*out + *len, "%s{\"x\":%.5f,\"y\":%.5f}", (*out)[*len - 1] == '[' ? "" : ",", x, y);
}

/* Labels the 4-connected parts of the pixels on the seed side of t (below it when dark) and
 * returns how many of them may be seeds: 12 px or more, clear of the picture's edge (the ground
 * around the background), and at least half the given seed size. The others get a negative area. */
static int label(const unsigned char *v, int t, int dark, int w, int h, int scale, int seed_size, int lng,
                 int *lab, int *stack, Part **parts, int *count) {
    long n = (long) w * h;
    int cap = 256, kept = 0;
    for (long i = 0; i < n; i++) lab[i] = (v[i] <= t) == dark ? -1 : 0;
    *count = 0;
    *parts = realloc(*parts, cap * sizeof(Part));
    for (long i = 0; i < n; i++) {
        if (lab[i] != -1) continue;
        if (*count == cap) *parts = realloc(*parts, (cap *= 2) * sizeof(Part));
        Part *p = &(*parts)[(*count)++];
        memset(p, 0, sizeof(Part));
        p->x0 = w, p->y0 = h, p->x1 = -1, p->y1 = -1;
        long top = 0;
        stack[top++] = i;
        lab[i] = *count;
        while (top) {
            int k = stack[--top], x = k % w, y = k / w;
            p->area++, p->sx += x, p->sy += y, p->sxx += (double) x * x, p->syy += (double) y * y, p->sxy += (double) x * y;
            if (x < p->x0) p->x0 = x;
            if (x > p->x1) p->x1 = x;
            if (y < p->y0) p->y0 = y;
            if (y > p->y1) p->y1 = y;
            int nb[4] = {x > 0 ? k - 1 : -1, x < w - 1 ? k + 1 : -1, y > 0 ? k - w : -1, y < h - 1 ? k + w : -1};
            for (int j = 0; j < 4; j++)
                if (nb[j] >= 0 && lab[nb[j]] == -1) lab[nb[j]] = *count, stack[top++] = nb[j];
        }
        if (p->area < 12 || !p->x0 || !p->y0 || p->x1 == w - 1 || p->y1 == h - 1
                || (seed_size > 0 && extent(p, lng) * scale < seed_size / 2.0)) p->area = -p->area;
        else kept++;
    }
    return kept;
}

static char *find_seeds(const char *path, int seed_size, int lng) {
    int w, h, scale, count = 0;
    unsigned char *v = load(path, &w, &h, &scale);
    if (!v) return strdup("{\"code\":-1,\"res\":null}");
    long n = (long) w * h;
    double gap;
    int t = otsu(v, n, &gap), *lab = malloc(n * sizeof(int)), *stack = malloc(n * sizeof(int)), kept = 0;
    Part *parts = NULL;
    /* Seeds may be the dark or the light class: the side that gives more seed-like parts wins.
     * Classes closer than 32 are one, and the picture has no seeds. */
    if (gap >= 32) {
        int light = label(v, t, 0, w, h, scale, seed_size, lng, lab, stack, &parts, &count);
        kept = label(v, t, 1, w, h, scale, seed_size, lng, lab, stack, &parts, &count);
        if (kept < light) kept = label(v, t, 0, w, h, scale, seed_size, lng, lab, stack, &parts, &count);
    }
    free(v);
    free(stack);

    long *areas = malloc((kept + 1) * sizeof(long));
    for (int c = 0, i = 0; c < count; c++)
        if (parts[c].area > 0) areas[i++] = parts[c].area;
    qsort(areas, kept, sizeof(long), cmp_long);
    long unit = kept ? areas[kept / 2] : 1;
    free(areas);

    double size = 0;
    for (int c = 0; c < count && !size; c++)
        if (parts[c].area == unit) size = extent(&parts[c], lng) * scale;
    size_t len, bufcap = 4096;
    char *out = malloc(bufcap);
    len = sprintf(out, "{\"code\":0,\"res\":{\"size\":%.1f,\"points\":[", size);
    for (int c = 0; c < count; c++) {
        Part *p = &parts[c];
        if (p->area <= 0 || p->area * 10 < unit * 3) continue; /* under 0.3 of a seed */
        int k = (int) floor((double) p->area / unit + 0.5);
        if (k < 1) k = 1;
        double *cx = calloc(k * 4, sizeof(double)), *cy = cx + k, *ax = cy + k, *ay = ax + k;
        double ex, ey, half = sqrt(3 * axis(p, &ex, &ey)), mx = p->sx / p->area, my = p->sy / p->area;
        for (int j = 0; j < k; j++) {
            double off = (2.0 * j + 1 - k) / k * half;
            cx[j] = mx + off * ex, cy[j] = my + off * ey;
        }
        long *cnt = calloc(k, sizeof(long));
        for (int it = 0; k > 1 && it < 10; it++) {
            memset(ax, 0, 2 * k * sizeof(double));
            memset(cnt, 0, k * sizeof(long));
            for (int y = p->y0; y <= p->y1; y++)
                for (int x = p->x0; x <= p->x1; x++) {
                    if (lab[(long) y * w + x] != c + 1) continue;
                    int best = 0;
                    double bd = 1e30;
                    for (int j = 0; j < k; j++) {
                        double d = (x - cx[j]) * (x - cx[j]) + (y - cy[j]) * (y - cy[j]);
                        if (d < bd) bd = d, best = j;
                    }
                    ax[best] += x, ay[best] += y, cnt[best]++;
                }
            for (int j = 0; j < k; j++)
                if (cnt[j]) cx[j] = ax[j] / cnt[j], cy[j] = ay[j] / cnt[j];
        }
        for (int j = 0; j < k; j++) put(&out, &len, &bufcap, (cx[j] + 0.5) / w, (cy[j] + 0.5) / h);
        free(cnt);
        free(cx);
    }
    strcpy(out + len, "]}}");
    free(parts);
    free(lab);
    return out;
}

static jstring answer(JNIEnv *env, jstring path, jint size, int lng) {
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    char *json = find_seeds(file, size, lng);
    (*env)->ReleaseStringUTFChars(env, path, file);
    jstring result = (*env)->NewStringUTF(env, json);
    free(json);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_telnono_smart_seedcount_utils_CvUtil_getCirclePoints(JNIEnv *env, jobject thiz, jobject context, jstring path, jint size) {
    return answer(env, path, size, 0);
}

JNIEXPORT jstring JNICALL
Java_com_telnono_smart_seedcount_utils_CvUtil_getLongPoints(JNIEnv *env, jobject thiz, jobject context, jstring path, jint size) {
    return answer(env, path, size, 1);
}

JNIEXPORT jstring JNICALL
Java_com_telnono_smart_seedcount_utils_CvUtil_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "native-lib");
}
